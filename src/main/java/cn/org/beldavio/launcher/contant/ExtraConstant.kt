/*
 * String keys named for intent extras: the jump info and the speech auto-start flag.
 */
package cn.org.beldavio.launcher.contant

class ExtraConstant {

    companion object {

        const val EXTRA_JUMP_INFO = "jumpInfo"

        const val EXTRA_SPEECH_AUTO_START = "speechAutoStart"

    }

}
