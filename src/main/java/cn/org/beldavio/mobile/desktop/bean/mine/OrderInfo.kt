/*
 * Holds an order with its contact, amount, timing and service-line details, made Parcelable by
 * Parcelize. An integer status code is turned into a display label by getOrderStatusStr.
 */
package cn.org.beldavio.mobile.desktop.bean.mine

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class OrderInfo(var address: String, var areaId: String,
		var areaPrefix: String, var contacts: String,
		var details: ArrayList<OrderServiceInfo>,
		var finalSum: Double, var id: String, var mobile: String,
		var offerAmount: Double, var orderNo: String,
		var orderPaymentNo: String, var orderSum: Double,
		var orderTime: String, var paymentTime: String,
		var finishedTime:String, var orgId: String,
		var orgName: String, var paidAmount: String,
		var phone: String, var receivableAmount: Double,
		var remark: String, var serviceCount: Int,
		var status: Int, var userAddressId: String,
		var userId: String, var userName: String) : Parcelable {
	companion object {

		/**
		 * Status 0 works as an all-orders filter value, not a real order state, so
		 * getOrderStatusStr gives it no label.
		 */
		const val STATUS_ALL = 0
		// - 1：待付款
		const val STATUS_WAIT_PAY = 1
		// - 2：待服务
		const val STATUS_WAIT_SERVICE = 2
		// - 3: 服务中
		const val STATUS_SERVICE_ING = 3
		// - 4：已完成
		const val STATUS_COMPLETE = 4
		// - 5：已取消
		const val STATUS_CANCEL = 5
		//售后状态
		const val STATUS_SHOUHOU=6
	}

	/**
	 * Fills strings with empty text, amounts with 0.0 and status with 0, so a blank order reads as
	 * unknown status.
	 */
	constructor() : this("", "", "", "",
			ArrayList<OrderServiceInfo>(), 0.0, "", "", 0.0,
			"", "", 0.0, "", "", "", "", "", "", "", 0.0,
			"", 0, 0, "", "", "")

	fun getOrderStatusStr(): String {
		when (status) {
			STATUS_WAIT_PAY -> return "待付款"
			STATUS_WAIT_SERVICE -> return "待服务"
			STATUS_SERVICE_ING -> return "服务中"
			STATUS_COMPLETE -> return "已完成"
			STATUS_CANCEL -> return "已取消"
		}
		// Codes 0 and 6, and any other value not matched above, end here.
		return "未知状态"
	}
}
