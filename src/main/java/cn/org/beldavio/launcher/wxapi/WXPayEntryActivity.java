/*
 * Class in this package that inherits all of its behavior from LibWXPayEntryActivity.
 */
package cn.org.beldavio.launcher.wxapi;

import cn.org.beldavio.pay.wxapi.LibWXPayEntryActivity;

public class WXPayEntryActivity extends LibWXPayEntryActivity {
}
