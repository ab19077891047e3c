/*
 * Declares the Retrofit endpoints for activities the user has joined: a paged list, quitting an
 * activity and paying for one. Each method returns an RxJava Observable that wraps the server's
 * BaseResp envelope, and the request is sent only when that Observable is subscribed.
 */
package cn.org.beldavio.mobile.desktop.net.api

import cn.org.beldavio.launcher.net.response.BasePageEntity
import cn.org.beldavio.launcher.net.response.BaseResp
import cn.org.beldavio.mobile.desktop.bean.activity.ActivityInfo
import cn.org.beldavio.mobile.desktop.net.request.ActivityPayReq
import cn.org.beldavio.mobile.desktop.net.request.QuitActivityReq
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Every entry of getJoinActivityList's params map becomes a query parameter, so the caller must
 * put paging and filter keys into that map.
 */
interface ActivityApi {

    /**
     * 分页获取用户加入的活动
     */
    @GET("activity4App/list4MyApply")
    fun getJoinActivityList(@QueryMap params: HashMap<String, Any>): Observable<BaseResp<BasePageEntity<ActivityInfo>>>

    /**
     * 退出活动
     */
    @POST("activity4App/quitActivity")
    fun quitActivity(@Body req: QuitActivityReq):Observable<BaseResp<Any>>

    /**
     * 活动支付
     */
    @POST("activity4App/activityPay")
    fun activityPay(@Body req: ActivityPayReq):Observable<BaseResp<String>>
}
