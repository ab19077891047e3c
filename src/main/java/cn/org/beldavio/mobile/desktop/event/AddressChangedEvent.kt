package cn.org.beldavio.mobile.desktop.event

/**
 * 收货地址改变
 */
class AddressChangedEvent
