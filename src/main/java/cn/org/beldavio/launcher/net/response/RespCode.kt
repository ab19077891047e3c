package cn.org.beldavio.launcher.net.response

/**
 * 请求回调错误码
 */
enum class RespCode private constructor(// 结果码: 0=成功
        var code: Int, // 结果信息
        var msg: String) {
  /**
   * 成功
   */
  SUCCESS(0, "成功");

}
