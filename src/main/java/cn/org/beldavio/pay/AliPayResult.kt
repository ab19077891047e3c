/*
 * Each field is looked up by its key and stays null when the map is null or lacks that key.
 */
package cn.org.beldavio.pay

/**
 * 支付宝 payV2 返回的结果：resultStatus（9000 成功，6001 取消）、result、memo
 */
class AliPayResult(rawResult: Map<String, String>?) {
    var resultStatus: String? = rawResult?.get("resultStatus")
    var result: String? = rawResult?.get("result")
    var memo: String? = rawResult?.get("memo")

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
