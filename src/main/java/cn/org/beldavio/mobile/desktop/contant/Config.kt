/*
 * Holds app-wide compile-time constants: credentials for BD speech, WX pay and TL, paging defaults
 * of page 1 with 20 items, and integer true/false flags.
 */
package cn.org.beldavio.mobile.desktop.contant

class Config {
    companion object {
        const val BD_SPEECH_APP_ID = "YOUR_BD_SPEECH_APP_ID"
        const val BD_SPEECH_API_KEY = "YOUR_BD_SPEECH_API_KEY"
        const val BD_SPEECH_SECRET_KEY = "YOUR_BD_SPEECH_SECRET_KEY"

        const val PAGE_SIZE = 20            //默认一页的数量
        const val PAGE_START = 1            //默认起始页
        const val TRUE = 1
        const val FALSE = 0

        const val WX_PAY_APP_ID = "YOUR_WX_PAY_APP_ID"
        const val TL_APP_KEY = "YOUR_TL_APP_KEY"

        const val DEVICE_FLAG = 1

    }
}
