/*
 * Body for adding a good to the cart, which Gson serializes field by field.
 */
package cn.org.beldavio.mobile.desktop.net.request

class AddToShoppingCartReq(
        var deviceFlag: Int,
        var deviceSn: String,
        var goodsId: String,
        var quantity: Int,
        var userId: String
)
