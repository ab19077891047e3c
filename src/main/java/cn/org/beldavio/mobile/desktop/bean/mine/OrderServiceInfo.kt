/*
 * Carries one service line of an order, with its quantities, prices and totals.
 */
package cn.org.beldavio.mobile.desktop.bean.mine

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class OrderServiceInfo(
    var bannerUrl: ImageInfo,   //banner
    var finalQuantity: Int,     //服务单位数量
    var id: String,
    var orderId: String,
    var orderQuantity: Int,
    var price: Double, //单价
    var serviceId: String,    //服务id
    var servicePrice: Double,
    var serviceTitle: String,   //服务名称
    var tags: String,   //标签
    var totalAmount: Double,    //总额
    var unit: String,   //服务单位
    var remark: String? = "",
    ) : Parcelable
