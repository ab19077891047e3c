package cn.org.beldavio.mobile.desktop.event

/**
 * 短信改变
 */
class SmsReceiveEvent
