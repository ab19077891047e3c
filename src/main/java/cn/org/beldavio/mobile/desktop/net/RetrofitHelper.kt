/*
 * Builds one shared Retrofit client for the app's API interfaces, created when the singleton is
 * first requested. getInstance reads the companion's lazily filled helper property; constructing
 * the helper runs init, which builds the Retrofit from OkHttp, logging, RxJava2 and Gson parts.
 */
package cn.org.beldavio.mobile.desktop.net

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitHelper private constructor() {

    companion object {
        private const val API_URL = "https://api.service.example/"
        /**
         * The custom getter creates the helper on its first read, so the !! in getInstance never
         * meets null.
         */
        private var helper: RetrofitHelper? = null
            get() {
                if (field == null) {
                    field = RetrofitHelper()
                }
                return field
            }

        fun getInstance(): RetrofitHelper {
            return helper!!
        }
    }

    lateinit var retrofit: Retrofit
        private set

    init {
        initRetrofit()
    }

    private fun initRetrofit() {
        retrofit = createRetrofit()
    }

    private fun createRetrofit(): Retrofit {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        val interceptor = HttpLoggingInterceptor()
        // BODY level logs the headers and bodies of every request and response.
        interceptor.level = HttpLoggingInterceptor.Level.BODY

        builder.addInterceptor(interceptor)
        // Relative endpoint paths resolve against API_URL; the RxJava2 adapter allows Observable
        // return types and Gson maps the JSON onto them.
        return Retrofit.Builder()
            .baseUrl(API_URL)
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
