/*
 * Builds request bodies. The text-only builder sets reqType to 0, puts an InputText inside a new
 * Perception and attaches a default UserInfo. The city variant starts from that result and may add
 * a location.
 */
package cn.org.beldavio.launcher.net.request

class TLRequest {
  var reqType: Int = 0
  var perception: Perception?=null
  var userInfo: UserInfo?=null

  companion object {
    fun buildTLRequest(text: String): TLRequest {
      val tlRequest = TLRequest()
      tlRequest.reqType = 0
      val perc = Perception()
      perc.inputText = InputText().also { it.text = text }
      tlRequest.perception = perc
      tlRequest.userInfo = UserInfo()
      return tlRequest
    }

    fun buildTLRequest(text: String, city: String?): TLRequest {
      val tlRequest = buildTLRequest(text)
      // A null or empty city leaves selfInfo null. For example, city "" gives the same request as
      // the text-only builder.
      if (!city.isNullOrEmpty()) {
        val location = Location()
        location.city = city
        val selfInfo = SelfInfo()
        selfInfo.location = location
        tlRequest.perception?.selfInfo = selfInfo
      }
      return tlRequest
    }
  }

}
