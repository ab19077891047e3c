/*
 * One cart line priced by clacCartAmount, sent inside a JSON array.
 */
package cn.org.beldavio.mobile.desktop.net.request

data class ClacCartAmountReq(
	var serviceId: String,//商品id
	var sum: Int//商品数量
)
