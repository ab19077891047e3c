/*
 * Declares the shopping-cart endpoints: listing a cart, adding a good, changing its quantity and
 * deleting goods in bulk. A cart list is identified by three query values together: user, device
 * serial number and organization.
 */
package cn.org.beldavio.mobile.desktop.net.api

import cn.org.beldavio.launcher.net.response.BaseResp
import cn.org.beldavio.mobile.desktop.bean.shoppingcart.SCGoodEntity
import cn.org.beldavio.mobile.desktop.net.request.AddToShoppingCartReq
import cn.org.beldavio.mobile.desktop.net.request.UpdateGoodQuantityReq
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * batchDelete posts the id set as a JSON array. Because it is a Set, duplicate ids are removed
 * before sending. The write calls return BaseResp<Any>, so callers can read only the envelope and
 * not a typed result.
 */
interface ShoppingCartApi {
    /**
     * 获取购物车列表
     */
    @GET("userShoppingCart4App/list")
    fun getShoppingCartList(
        @Query("userId") userId: String,
        @Query("deviceSn") deviceSn: String,
        @Query("orgId") orgId: String
    ): Observable<BaseResp<List<SCGoodEntity>>>

    /**
     * 添加商品到购物车
     */
    @POST("userShoppingCart4App/create")
    fun addToShoppingCart(@Body req: AddToShoppingCartReq): Observable<BaseResp<Any>>

    /**
     * 从购物车批量删除商品
     */
    @POST("userShoppingCart4App/batchDelete")
    fun batchDelete(@Body ids: Set<String>): Observable<BaseResp<Any>>

    /**
     * 修改购物车内的商品数量
     */
    @POST("userShoppingCart4App/update")
    fun updateGoodQuantity(@Body req: UpdateGoodQuantityReq): Observable<BaseResp<Any>>
}
