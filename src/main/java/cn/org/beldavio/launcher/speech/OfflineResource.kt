package cn.org.beldavio.launcher.speech

import android.content.Context

import java.io.File
import java.io.IOException

/**
 * The offline TTS model files of one voice (e.g. "F"), copied from the assets into the app's files so
 * that the engine can open them by path. Throws IOException when an asset is missing.
 */
class OfflineResource @Throws(IOException::class) constructor(context: Context, voiceType: String) {
    val textFilename: String = copyFromAssets(context, "tts_text.dat")
    val modelFilename: String = copyFromAssets(context, "tts_speech_$voiceType.dat")

    private fun copyFromAssets(context: Context, name: String): String {
        val file = File(context.filesDir, name)
        context.assets.open(name).use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }
}
