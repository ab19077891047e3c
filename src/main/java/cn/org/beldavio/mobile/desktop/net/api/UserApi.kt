/*
 * Declares the user endpoints: logging in with a device serial number, and listing, creating,
 * updating and deleting delivery addresses. Login returns the nested loginBean.DataBean inside the
 * BaseResp envelope.
 */
package cn.org.beldavio.mobile.desktop.net.api

import cn.org.beldavio.launcher.net.response.BasePageEntity
import cn.org.beldavio.launcher.net.response.BaseResp
import cn.org.beldavio.mobile.desktop.bean.loginBean
import cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity
import cn.org.beldavio.mobile.desktop.net.request.LoginWithDeviceSnReq
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * createAddress and updateAddress post the same AddressEntity type to different paths.
 * deleteAddress uses HTTP DELETE and passes the id as a query parameter rather than a body.
 * getAddressList sends each map entry as a query parameter.
 */
interface UserApi {
    /**
     * device id 登录
     */
    @POST("user4App/login4DeviceSn")
    fun loginWithDeviceSn(@Body req: LoginWithDeviceSnReq): Observable<BaseResp<loginBean.DataBean>>

    /**
     * 获取用户地址列表
     */
    @GET("userAddressInfo4App/list")
    fun getAddressList(@QueryMap map: HashMap<String, Any>): Observable<BaseResp<BasePageEntity<AddressEntity>>>

    /**
     * 创建用户地址
     */
    @POST("userAddressInfo4App/create")
    fun createAddress(@Body addressEntity: AddressEntity): Observable<BaseResp<Any>>

    /**
     * 修改用户地址
     */
    @POST("userAddressInfo4App/update")
    fun updateAddress(@Body addressEntity: AddressEntity): Observable<BaseResp<Any>>

    /**
     * 删除用户地址
     */
    @DELETE("userAddressInfo4App/delete")
    fun deleteAddress(@Query("id") id: String): Observable<BaseResp<Any>>

}
