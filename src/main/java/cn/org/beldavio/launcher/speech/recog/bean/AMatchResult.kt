/*
 * Pairs a matched value of any type with its similarity score.
 */
package cn.org.beldavio.launcher.speech.recog.bean

class AMatchResult<T>(var t: T? = null,var similarity: Float = 0f)
