/*
 * Stand-in for the Baidu speech SDK's engine (com.baidu.speech), which no registry serves. It hands the
 * listening on to android.speech.SpeechRecognizer and reports what is heard as the SDK's events:
 * - "asr": asr.start listens once: asr.ready, asr.begin, asr.end, asr.partial (partial_result, then
 *   final_result), asr.finish (error 0, or the recognizer's error code, which has the same meaning), asr.exit.
 *   asr.kws.load reads the grammar (plain text, one rule a line: domain intent slot prefix); with "nlu"
 *   enabled, a final text made of a rule's prefix and a value of its slot in "slot-data" also carries
 *   results_nlu. asr.stop, asr.cancel, asr.kws.unload.
 * - "wp": wp.start reads the wake words from kws-file (plain text, one a line) and listens on: a text that
 *   holds one gives wp.data with it; silence or no match listens again; other errors give wp.error.
 *   wp.stop ends with wp.exit.
 * Paths "assets://name" (any number of slashes) are read from the app's assets. The recognizer is destroyed
 * when the last listener leaves.
 */
package com.baidu.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class EventManager {
    private final Context context;
    private final boolean wakeUp;
    private final SpeechRecognizer recognizer;
    private final List<EventListener> listeners = new ArrayList<>();
    private List<String> wakeWords = new ArrayList<>();
    private final List<String[]> grammar = new ArrayList<>();
    private JSONObject startParams = new JSONObject();

    EventManager(Context context, String engine) {
        this.context = context;
        wakeUp = "wp".equals(engine);
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(new Listener());
    }

    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            recognizer.destroy();
        }
    }

    public void send(String name, String params, byte[] data, int offset, int length) {
        try {
            JSONObject json = new JSONObject(params == null ? "{}" : params);
            switch (name) {
                case "wp.start":
                    wakeWords = readAsset(json.getString("kws-file"));
                    listen();
                    break;
                case "wp.stop":
                    recognizer.cancel();
                    emit("wp.exit", null);
                    break;
                case "asr.kws.load":
                    grammar.clear();
                    for (String line : readAsset(json.getString("grammar"))) {
                        grammar.add(line.split("\\s+"));
                    }
                    emit("asr.loaded", null);
                    break;
                case "asr.kws.unload":
                    grammar.clear();
                    emit("asr.unloaded", null);
                    break;
                case "asr.start":
                    startParams = json;
                    listen();
                    break;
                case "asr.stop":
                    recognizer.stopListening();
                    break;
                case "asr.cancel":
                    recognizer.cancel();
                    break;
            }
        } catch (JSONException | IOException e) {
            emit(wakeUp ? "wp.error" : "asr.finish", json("error", SpeechRecognizer.ERROR_CLIENT, "desc", e.toString()));
        }
    }

    private void listen() {
        recognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN")
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, !wakeUp)
                .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName()));
    }

    private List<String> readAsset(String path) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(path.replaceFirst("^assets:/*", "")), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    lines.add(line.trim());
                }
            }
        }
        return lines;
    }

    private void emit(String name, JSONObject params) {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(name, params == null ? null : params.toString(), null, 0, 0);
        }
    }

    private static JSONObject json(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    private static String best(Bundle bundle) {
        ArrayList<String> texts = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        return texts == null || texts.isEmpty() ? "" : texts.get(0);
    }

    /** The result as the SDK words it; a final text that a grammar rule understands also gets results_nlu. */
    private JSONObject result(Bundle bundle, String type) {
        JSONObject result = json("result_type", type, "best_result", best(bundle),
                "results_recognition", new JSONArray(bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)));
        if ("final_result".equals(type) && "enable".equals(startParams.optString("nlu"))) {
            try {
                result.put("results_nlu", understand(best(bundle)));
            } catch (JSONException ignored) {
                // slot-data that is not JSON: no understanding
            }
        }
        return result;
    }

    /** The first rule whose prefix the text starts with, followed by a value of the rule's slot; null if none. */
    private String understand(String text) throws JSONException {
        JSONObject slots = new JSONObject(startParams.optString("slot-data", "{}"));
        for (String[] rule : grammar) {
            JSONArray values = slots.optJSONArray(rule[2]);
            for (int i = 0; text.startsWith(rule[3]) && values != null && i < values.length(); i++) {
                String value = text.substring(rule[3].length());
                if (value.equals(values.optString(i))) {
                    JSONObject nlu = json("domain", rule[0], "intent", rule[1], "parser", "grammar", "object", json(rule[2], value));
                    return json("raw_text", text, "results", new JSONArray().put(nlu)).toString();
                }
            }
        }
        return null;
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            emit(wakeUp ? "wp.ready" : "asr.ready", null);
        }

        @Override
        public void onBeginningOfSpeech() {
            if (!wakeUp) {
                emit("asr.begin", null);
            }
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            if (!wakeUp) {
                emit("asr.end", null);
            }
        }

        @Override
        public void onError(int error) {
            if (!wakeUp) {
                emit("asr.finish", json("error", error, "desc", "recognizer error " + error));
                emit("asr.exit", null);
            } else if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                listen();
            } else {
                emit("wp.error", json("error", error, "desc", "recognizer error " + error));
            }
        }

        @Override
        public void onResults(Bundle results) {
            if (!wakeUp) {
                emit("asr.partial", result(results, "final_result"));
                emit("asr.finish", json("error", 0));
                emit("asr.exit", null);
                return;
            }
            String heard = best(results).replace(" ", "");
            for (String word : wakeWords) {
                if (heard.contains(word)) {
                    emit("wp.data", json("errorCode", 0, "word", word));
                    break;
                }
            }
            listen();
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            if (!wakeUp) {
                emit("asr.partial", result(partialResults, "partial_result"));
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
