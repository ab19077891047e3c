package cn.org.beldavio.message.rxbus;

/**
 * Event: the contacts changed; the contact picker reloads them.
 */
public class UpdateContactEvent {
}
