/*
 * A singleton that builds the HealthHutApi proxy from the shared Retrofit instance on first
 * request and then reuses it.
 */
package cn.org.beldavio.healthhut.net

import cn.org.beldavio.mobile.desktop.net.RetrofitHelper

class HealthHutApiHelper private constructor() {
    private lateinit var healthHutApi:HealthHutApi

    fun getHealthHutApiInstance(): HealthHutApi {
        //首次调用时再创建
        if (!this::healthHutApi.isInitialized) {
            healthHutApi = RetrofitHelper.getInstance().retrofit.create(HealthHutApi::class.java)
        }
        return healthHutApi
    }
    companion object{
        //懒加载  使用 委托 的方式
        val instance:HealthHutApiHelper by lazy {
            HealthHutApiHelper()
        }
    }
}
