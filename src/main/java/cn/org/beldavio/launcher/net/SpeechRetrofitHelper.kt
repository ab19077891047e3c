/*
 * Holds one shared Retrofit instance, set up with a default OkHttp client, an RxJava call adapter
 * and Gson conversion, and hands out a CommonApi built from it. The companion's instance getter
 * creates the helper on first access. The init block builds the Retrofit inside the constructor,
 * so retrofit is already assigned when commonApi is first read. The commonApi getter creates the
 * interface proxy once and returns that same object on later calls.
 */
package cn.org.beldavio.launcher.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class SpeechRetrofitHelper private constructor() {

  private lateinit var retrofit: Retrofit

  init {
    initRetrofit()
  }

  private fun initRetrofit() {
    retrofit = createRetrofit()
  }

  private fun createRetrofit(): Retrofit {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
        .baseUrl(API_URL)
        .client(builder.build())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
  }

  // Created lazily on first access
  private var commonApiInstance: CommonApi? = null
  val commonApi: CommonApi
    get() {
      if (commonApiInstance == null) {
        commonApiInstance = retrofit.create(CommonApi::class.java)
      }
      return commonApiInstance!!
    }


  companion object {

    private const val API_URL = "http://openapi.tuling123.com/openapi/"

    private var speechRetrofitHelper: SpeechRetrofitHelper? = null

    val instance: SpeechRetrofitHelper
      get() {
        if (speechRetrofitHelper == null) {
          speechRetrofitHelper = SpeechRetrofitHelper()
        }
        return speechRetrofitHelper!!
      }
  }

}
