/*
 * Has no fields or members, so only its class carries meaning.
 */
package cn.org.beldavio.speech.rxbus.event

class WakeUpSpeechEvent
