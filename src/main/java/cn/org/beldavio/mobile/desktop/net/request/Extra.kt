/*
 * Payment option nested in ActivityPayReq's extra field, serialized under the key trade_type.
 */
package cn.org.beldavio.mobile.desktop.net.request

data class Extra(
	var trade_type: String
)
