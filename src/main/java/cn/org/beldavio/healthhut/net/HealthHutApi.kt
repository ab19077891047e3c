/*
 * Declares the Retrofit endpoints for health records. create sends the entity as the request body.
 * delete and detail pass the record id as the "id" query parameter. list turns every map entry
 * into a query parameter. Each call returns an RxJava Observable of BaseResponse, so no request is
 * sent until it is subscribed.
 */
package cn.org.beldavio.healthhut.net

import cn.org.beldavio.healthhut.bean.HealthRecordEntity
import cn.org.beldavio.healthhut.bean.base.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Instances come from Retrofit.create in HealthHutApiHelper.
 */
interface HealthHutApi {

    /**
     * 创建健康档案记录
     * @param healthRecordEntity: HealthRecordEntity
     * @return Observable<BaseResponse<Any>>
     */
    @POST("userHealthRecord4App/create")
    fun create(@Body healthRecordEntity: HealthRecordEntity):Observable<BaseResponse<Any>>
    /**
     * 删除健康档案记录
     * @param id: String
     * @return Observable<BaseResponse<Any>>
     */
    @DELETE("userHealthRecord4App/delete")
    fun delete(@Query("id")id:String):Observable<BaseResponse<Any>>
    /**
     * 查询健康档案记录详情
     * @param id: String
     * @return Observable<BaseResponse<HealthRecordEntity>>
     */
    @GET("userHealthRecord4App/detail")
    fun detail(@Query("id")id:String):Observable<BaseResponse<HealthRecordEntity>>
    /**
     * 查询健康档案记录列表
     * @param params: HashMap
     */
    @GET("userHealthRecord4App/list")
    fun list(@QueryMap params:HashMap<String,Any>):Observable<BaseResponse<Any>>

}
