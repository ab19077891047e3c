/*
 * Base candidate holding a name, an icon and a match score.
 */
package cn.org.beldavio.launcher.speech.recog.bean

import android.graphics.drawable.Drawable

open class BaseChoiceBean {
    var name: String? = null
    var similarity: Float = 0f
    var drawable: Drawable? = null
    open fun isDirectExecute(): Boolean {
        // Inclusive: 0.7 passes, 0.69 fails.
        return similarity >= 0.7f
    }
}
