/*
 * Object slot of an NluResult, carrying name and appname strings.
 */
package cn.org.beldavio.launcher.speech.recog.bean

class NluObject(var name: String? = null, var appname: String? = null)
