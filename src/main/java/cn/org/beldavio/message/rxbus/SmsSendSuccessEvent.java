package cn.org.beldavio.message.rxbus;

/**
 * Event: an SMS was sent; the open chat reloads its messages.
 */
public class SmsSendSuccessEvent {
}
