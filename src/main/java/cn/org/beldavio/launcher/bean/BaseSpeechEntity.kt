/*
 * Base for speech list items: subclasses supply the display text, and MultiItemEntity supplies the
 * item type.
 */
package cn.org.beldavio.launcher.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class BaseSpeechEntity : MultiItemEntity {

    abstract val displayText: String?

}
