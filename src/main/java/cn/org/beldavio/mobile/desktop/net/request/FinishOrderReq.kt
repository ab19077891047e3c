/*
 * Mutable payload pairing an order id with a user id.
 */
package cn.org.beldavio.mobile.desktop.net.request

class FinishOrderReq(var id: String, var userId: String)
