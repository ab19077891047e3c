/*
 * Word list carried inside an OriginResult payload.
 */
package cn.org.beldavio.launcher.speech.recog.bean

data class Result(val word: List<String>)
