package cn.org.beldavio.mobile.desktop.event

/**
 * 订单改变
 */
class OrderStateChangedEvent
