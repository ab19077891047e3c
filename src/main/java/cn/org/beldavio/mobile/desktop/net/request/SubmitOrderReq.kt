/*
 * Order submission payload listing service lines for a user. The secondary constructors always
 * leave the remark null, and the two-argument form also leaves the address null.
 */
package cn.org.beldavio.mobile.desktop.net.request

class SubmitOrderReq(
    var details: List<SubmitOrderService>,
    var remark: String? = null,
    var userAddressId: String?,
    var userId: String
) {
    constructor(details: List<SubmitOrderService>, userId: String) : this(details, null, null, userId)
    constructor(details: List<SubmitOrderService>, addressId: String?, userId: String) : this(
        details,
        null,
        addressId,
        userId
    )
}
