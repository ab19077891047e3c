package cn.org.beldavio.pay

/**
 * The WeChat Pay app id is the one the desktop's payment callers are configured with.
 */
object Config {
    const val WX_PAY_APP_ID = cn.org.beldavio.mobile.desktop.contant.Config.WX_PAY_APP_ID
}
