/*
 * Generic response envelope holding a state, a result code, a message and a payload. isSuccess
 * compares code with RespCode.SUCCESS, and a new instance starts with that success code.
 */
package cn.org.beldavio.launcher.net.response

class BaseResp<T> {
  /**
   * 状态
   */
  var state: Int = 1

  /**
   * 结果码: 0=成功
   */
  var code: Int = RespCode.SUCCESS.code

  /**
   * 结果信息
   */
  var msg: String? = null

  /**
   * 正真有用额数据
   */
  var data: T? = null

  val isSuccess: Boolean
    get() = (code == RespCode.SUCCESS.code)

  /**
   * Returns false only when data is null; any non-null payload, paged or not, gives true.
   */
  fun dataNotNull(): Boolean {
    return if (data == null) {
      false
    } else if (data is BasePageEntity<*>) {
      val basePageEntity: BasePageEntity<*> = (data as BasePageEntity<*>?)!!
      basePageEntity != null
    } else {
      true
    }
  }

  companion object {

    /**
     * 用户未找到
     * */
    const val ERROR_USER_NOT_FOUND = 1241
  }

}
