/*
 * Defines the Intent extra keys used to pass an address entity, a speech auto-start flag, jump
 * information and an operation.
 */
package cn.org.beldavio.mobile.desktop.contant

class ExtraConstant {
    companion object {
        /**
         * intent传递地址
         */
        const val EXTRA_ADDRESS_ENTITY = "addressEntity"
        /**
         * intent传递是否语音搜索
         */
        const val EXTRA_SPEECH_AUTO_START = "speechAutoStart"

        /**
         * intent传递跳转信息
         */
        const val EXTRA_JUMP_INFO = "jumpInfo"
        const val EXTRA_OPERATION = "operation"
    }
}
