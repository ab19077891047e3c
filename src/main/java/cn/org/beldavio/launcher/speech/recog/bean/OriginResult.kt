/*
 * Immutable recognition payload: corpus_no, err_no, sn, voice energy and a Result word list.
 */
package cn.org.beldavio.launcher.speech.recog.bean

data class OriginResult(val corpus_no: Long,
                        val err_no: Int,
                        val result: Result,
                        val sn: String,
                        val voice_energy: Double)
