/*
 * Declares the Retrofit endpoint that posts a TLRequest body and returns a call yielding a
 * TLAnswer.
 */
package cn.org.beldavio.launcher.net

import cn.org.beldavio.launcher.bean.TLAnswer
import cn.org.beldavio.launcher.net.request.TLRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CommonApi {
  @POST("api/v2")
  fun requestTLRobot(@Body req: TLRequest): Call<TLAnswer>
}
