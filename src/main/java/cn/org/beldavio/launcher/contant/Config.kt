/*
 * Compile-time keys for the TL API, WeChat Pay and Baidu speech services, grouped by the section
 * comments. Because each one is a const val, its value is inlined into the code that reads it, so
 * changing one means recompiling those callers.
 */
package cn.org.beldavio.launcher.contant

class Config {

    companion object {

        /*-------------------------------TL API 微信支付------------------------------------------*/

        const val TL_APP_KEY = "YOUR_TL_APP_KEY"
        const val WX_PAY_APP_ID = ""

        /*-------------------------------百度语音------------------------------------------*/
        const val BD_SPEECH_APP_ID="YOUR_BD_SPEECH_APP_ID"
        const val BD_SPEECH_API_KEY="YOUR_BD_SPEECH_API_KEY"
        const val BD_SPEECH_SECRET_KEY="YOUR_BD_SPEECH_SECRET_KEY"

    }

}
