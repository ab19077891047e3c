/*
 * Stand-in for the Baidu TTS SDK's synthesizer (com.baidu.tts.client), which no registry serves. It hands the
 * speaking on to android.speech.tts.TextToSpeech: speed and pitch (5 is normal) become its rate and pitch,
 * volume (0-15) the utterance volume, and the offline text model file (plain text) names the language on
 * its first line; both model files must be readable for initTts to succeed. Auth only checks that an app id
 * and an API key were given: the platform engine asks for no account. TextToSpeech cannot pause, so pause
 * stops and resume speaks the unfinished utterance again.
 */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Settings are read when used: initTts takes the context, speed, pitch and model paths set before
 * it, while speak reads the volume again for each utterance and returns -1 until initTts has
 * succeeded.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "high_speed_network";

    private static SpeechSynthesizer instance;
    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private TextToSpeech tts;
    private int nextId;
    private String currentText;
    private String currentId;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    /**
     * The secret key is ignored here, whereas the Baidu SDK uses it together with the API key for
     * online authorization.
     */
    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        boolean given = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(apiKey);
        return new AuthInfo(given ? null : new TtsError(-1, "app id or api key not set"));
    }

    /** 0 on success; -1 when a model file cannot be read. */
    public int initTts(TtsMode mode) {
        final Locale locale;
        try {
            locale = Locale.forLanguageTag(firstLine(params.get(PARAM_TTS_TEXT_MODEL_FILE)));
            firstLine(params.get(PARAM_TTS_SPEECH_MODEL_FILE));
        } catch (IOException | RuntimeException e) {
            return -1;
        }
        tts = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS) {
                tts.setLanguage(locale);
            }
        });
        tts.setSpeechRate(number(PARAM_SPEED) / 5f);
        tts.setPitch(number(PARAM_PITCH) / 5f);
        // Only the start, finish and error callbacks are ever raised; unlike the Baidu SDK, this
        // stub never calls onSynthesizeDataArrived, onSynthesizeFinish or onSpeechProgressChanged.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                listener.onSynthesizeStart(utteranceId);
                listener.onSpeechStart(utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                if (utteranceId.equals(currentId)) {
                    currentText = null;
                }
                listener.onSpeechFinish(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                SpeechError error = new SpeechError();
                error.code = -1;
                error.description = "speech failed";
                listener.onError(utteranceId, error);
            }
        });
        return 0;
    }

    public int speak(String text) {
        return speak(text, String.valueOf(nextId++));
    }

    public int speak(String text, String utteranceId) {
        if (tts == null) {
            return -1;
        }
        currentText = text;
        currentId = utteranceId;
        Bundle bundle = new Bundle();
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, number(PARAM_VOLUME) / 15f);
        return tts.speak(text, TextToSpeech.QUEUE_ADD, bundle, utteranceId);
    }

    public int pause() {
        return tts == null ? -1 : tts.stop();
    }

    public int resume() {
        return currentText == null ? -1 : speak(currentText, currentId);
    }

    public int stop() {
        currentText = null;
        return tts == null ? -1 : tts.stop();
    }

    public int release() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        return 0;
    }

    private float number(String key) {
        String value = params.get(key);
        return value == null ? 5f : Float.parseFloat(value);
    }

    private static String firstLine(String path) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine().trim();
        }
    }

    public static class AuthInfo {
        private final TtsError ttsError;

        AuthInfo(TtsError ttsError) {
            this.ttsError = ttsError;
        }

        public boolean isSuccess() {
            return ttsError == null;
        }

        public TtsError getTtsError() {
            return ttsError;
        }
    }

    public static class TtsError {
        private final int code;
        private final String message;

        TtsError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public int getDetailCode() {
            return code;
        }

        public String getDetailMessage() {
            return message;
        }
    }
}
