/*
 * Declares shared lookup endpoints: child administrative areas under a parent id, the server time,
 * and a fetch of payment parameters.
 */
package cn.org.beldavio.mobile.desktop.net.api

import cn.org.beldavio.launcher.net.response.BaseResp
import cn.org.beldavio.mobile.desktop.bean.common.AreaEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface CommonApi {

    /**
     * 根据parentId获取行政区域信息
     */
    @GET("cnArea4App/listChildrenAreaByCondition")
    fun getAreaInfoByCondition(@Query("parentId") parentId: Long): Observable<BaseResp<List<AreaEntity>>>

    /**
     * 获取微信支付参数
     */
    @GET
    fun getWxApyParams(@Url url:String):Observable<Map<String,String>>

    /**
     * 获取服务器时间
     */
    @GET("oss4App/getTime")
    fun getSysTime():Observable<BaseResp<String>>

}
