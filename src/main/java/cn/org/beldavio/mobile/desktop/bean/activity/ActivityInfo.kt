package cn.org.beldavio.mobile.desktop.bean.activity

import android.os.Parcelable
import cn.org.beldavio.mobile.desktop.bean.mine.ImageInfo
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only the primary-constructor properties; the three sign-up page fields default
 * to null until that page fills them.
 */
@Parcelize
class ActivityInfo(

    //活动id
    var activityId: String,
    //活动状态 0：未知 1：待付款 2：已报名 3：已退回 4：历史订单
    var activityStatus: Int,
    //活动订单状态 1:待付款 2:已报名 3:已退回 4:历史订单
    var applyStatus: Int,
    //banner图
    var bannerInfos: ArrayList<ImageInfo>,
    //多个Id字符串
    var categoryId: String,
    //分类
    var categoryTitle: String,
    //活动结束时间
    var endTime: String,
    //0表示免费
    var fee: Double,
    //活动id
    var id: String,
    //1：官方，2：用户
    var publisherType: Int,
    //已经报名人数
    var quantity: Int,
    //活动开始时间
    var startTime: String,
    //活动概述
    var summary: String,
    //多个标签文字
    var tags: String,
    //报名开始结束时间描述
    var timeStatus: String,
    //活动名称
    var title: String,
    //地址
    var toAddress: String,
    //市id
    var toCityId: String,
    //省id
    var toProvinceId: String,
    //申请时间
    var applyTime: String,
    //订单id
    var orderId: String,


    //---------------------------------以下是进入报名页面获取的字段--------------------------------
    //活动报名开始时间
    var applyStartTime: String? = null,
    //活动报名结束时间
    var applyEndTime: String? = null,
    //所属组织
    var orgTitle: String? = null,
): Parcelable{
    /**
     * Codes for applyStatus; activityStatus uses the same 1–4 plus 0 for unknown.
     */
    companion object{
        //待付款
        const val STATUS_WAIT_PAY = 1
        //已报名
        const val STATUS_ALREADY_SIGN_UP = 2
        //已退回
        const val STATUS_RETURN = 3
        //历史
        const val STATUS_HISTORY = 4
    }

    /**
     * Derived from applyStatus, not activityStatus, and recomputed on every read, so it is never
     * parceled. Any value outside 1–4, including 0, gets the unknown-status label.
     */
    val applyStatusStr: String
        get() = when(applyStatus){
            STATUS_WAIT_PAY -> "待付款"
            STATUS_ALREADY_SIGN_UP -> "已报名"
            STATUS_RETURN -> "已取消"
            STATUS_HISTORY -> "已关闭"
            else -> "未知状态"
        }
}
