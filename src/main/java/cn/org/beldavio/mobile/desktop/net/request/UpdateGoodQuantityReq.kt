/*
 * Payload carrying a new quantity for a goods entry of one user.
 */
package cn.org.beldavio.mobile.desktop.net.request

class UpdateGoodQuantityReq(var goodsId: String, var id: String, var quantity: Int, var userId: String)
