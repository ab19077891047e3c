/*
 * One service line with its quantity; the two-argument constructor leaves the remark null.
 */
package cn.org.beldavio.mobile.desktop.net.request

class SubmitOrderService(var serviceId: String, var orderQuantity: Int, var remark: String?) {
    constructor(serviceId: String, orderQuantity: Int) : this(serviceId, orderQuantity, null)
}
