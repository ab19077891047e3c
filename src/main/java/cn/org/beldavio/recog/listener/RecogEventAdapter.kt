/*
 * Receives speech SDK events by name, logs each one and forwards it to the matching IRecogListener
 * callback, ignoring names it does not handle. For "asr.partial" and "asr.finish" the params JSON
 * is turned into a RecogResult through Gson, and for "asr.volume" it is read with JSONObject into
 * a Volume.
 */
package cn.org.beldavio.recog.listener

import android.text.TextUtils
import android.util.Log

import cn.org.beldavio.launcher.speech.recog.bean.RecogResult

import com.baidu.speech.EventListener
import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

/**
 * 将识别事件解析后分发给 IRecogListener
 */
class RecogEventAdapter(var iRecogListener: IRecogListener) : EventListener {
    var gson: Gson
    override fun onEvent(
        name: String?,
        params: String?,
        data: ByteArray?,
        offset: Int,
        length: Int
    ) {
        Log.i(TAG, "name：$name，params：$params")

        when (name) {
            "asr.begin" -> iRecogListener.onAsrBegin()
            "asr.end" -> iRecogListener.onAsrEnd()
            "asr.partial" -> if (!TextUtils.isEmpty(params)) {
                // One event name carries three kinds of result. The final check wins over partial,
                // and the NLU text comes from the data bytes between offset and offset+length
                // rather than from params.
                val result = parseRecogResult(params!!)
                if (result.isFinalResult()) {
                    iRecogListener.onAsrFinalResult(result.results_recognition, result)
                } else if (result.isPartialResult()) {
                    iRecogListener.onAsrPartialResult(result.results_recognition, result)
                } else if (result.isNluResult() && data != null) {
                    iRecogListener.onAsrOnlineNluResult(String(data, offset, length))
                }
            } else {
                Log.i(TAG, "params is null or empty")
            }

            "asr.finish" -> if (!TextUtils.isEmpty(params)) {
                val result = parseRecogResult(params!!)
                if (result.hasError()) {
                    val errorCode = result.error
                    val subErrorCode = result.sub_error
                    // The error code, sub-code and desc are passed alongside the full result, so
                    // listeners can use whichever they need.
                    iRecogListener.onAsrFinishError(errorCode, subErrorCode, result.desc, result)
                } else {
                    iRecogListener.onAsrFinish(result)
                }
            }

            "asr.long-speech.finish" -> iRecogListener.onAsrLongFinish()
            "asr.volume" -> if (!TextUtils.isEmpty(params)) {
                val volume = parseVolumeJson(params!!)
                iRecogListener.onAsrVolume(volume.volumePercent, volume.volume)
            }
            "asr.audio" -> iRecogListener.onAsrAudio(data, offset, length)
            "asr.exit" -> iRecogListener.onAsrExit()
            "asr.loaded" -> iRecogListener.onOfflineLoaded()
            "asr.unloaded" -> iRecogListener.onOfflineUnLoaded()
            "asr.ready" -> iRecogListener.onAsrReady()
        }
    }

    fun parseRecogResult(jsonStr: String): RecogResult {
        var recogResult = RecogResult()
        // 将json对象转化为Java对象
        try {
            recogResult = gson.fromJson(jsonStr, RecogResult::class.java)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return recogResult
    }


    fun parseVolumeJson(jsonStr: String): Volume {
        val vol = Volume()
        try {
            // This is stored before parsing, so the raw text is kept even when parsing fails.
            vol.orignalJson = jsonStr
            val json = JSONObject(jsonStr)
            // If parsing throws, the fields not yet set keep -1. For example, a missing "volume"
            // key leaves volume at -1 after volumePercent has been filled.
            vol.volumePercent = json.getInt("volume-percent")
            vol.volume = json.getInt("volume")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return vol
    }

    class Volume {
        var orignalJson: String? = null
        var volumePercent = -1
        var volume = -1
    }

    companion object {
        val TAG = "RecogEventAdapter"
    }

    init {
        // This runs when the adapter is constructed, so gson is set before the SDK can deliver any
        // event.
        gson = Gson()
    }
}
