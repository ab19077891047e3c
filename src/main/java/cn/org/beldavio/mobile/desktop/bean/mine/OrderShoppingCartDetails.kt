/*
 * Bundles a cart's service count, total amount and order list into one Parcelable generated by
 * @Parcelize.
 */
package cn.org.beldavio.mobile.desktop.bean.mine

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class OrderShoppingCartDetails(
    var serviceCount: Int,  //服务总个数
    var totalAmount: Double,    //总金额数
    var orderInfoList: MutableList<OrderInfo>
) : Parcelable
