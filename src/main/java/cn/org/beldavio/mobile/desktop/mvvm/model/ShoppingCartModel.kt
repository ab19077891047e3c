/*
 * Defines shopping-cart operations returning RxJava Observables, pairing local and server variants
 * for loading, quantity updates and deletion by ids.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model

import cn.org.beldavio.launcher.net.response.BaseResp
import cn.org.beldavio.mobile.desktop.bean.shoppingcart.SCGoodEntity
import cn.org.beldavio.mobile.desktop.db.bean.ServiceInfo
import io.reactivex.Observable

interface ShoppingCartModel {

    /**
     * Loads from the local table; the implementation treats type 0 as all rows.
     */
    fun loadShoppingCartServices(type: Int): Observable<ArrayList<ServiceInfo>>

    fun loadShoppingCartServices(userid: String, deviceSn: String): Observable<BaseResp<List<SCGoodEntity>>>

    fun updateQuantity(id: String, quantity: Int): Observable<Int>

    /**
     * 更新数量同步服务器
     */
    fun updateQuantity(goodsId: String, id: String, quantity: Int, userId: String): Observable<BaseResp<Any>>

    /**
     * 批量删除
     */
    fun deleteOnId(ids: Set<String>): Observable<Int>

    /**
     * 批量删除
     */
    fun batchDelete(ids: Set<String>): Observable<BaseResp<Any>>
}
