package cn.org.beldavio.mobile.desktop.bean.shoppingcart

import cn.org.beldavio.mobile.desktop.bean.mine.ImageInfo

/**
 * 购物车实体类
 */
class SCGoodEntity(var addTime: String, //加入购物车时间
                   var bannerIds: String,
                   var cartPrice: Double,   //加入购物车价格
                   var deviceFlag: Int,
                   var deviceId: String,
                   var goodsId: String,
                   var goodsType: Int,
                   var id: String,
                   var portrait: ImageInfo,
                   var price: String,
                   var quantity: Int,
                   var title: String,
                   var unit: String,  //服务单位
                   var userId: String)
