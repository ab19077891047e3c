/*
 * A Throwable subclass with a fixed message, so throwers pass no text.
 */
package cn.org.beldavio.launcher.speech.recog.exceptions

class NoAnswerException : Throwable("听不到你在说什么") {

}
