/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts.client), which no registry serves: an error of one utterance.
 */
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;
}
