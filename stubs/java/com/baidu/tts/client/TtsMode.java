/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts.client), which no registry serves: the engine mode.
 */
package com.baidu.tts.client;

public enum TtsMode {
    /** Offline model files with the network engine where it answers faster. */
    MIX
}
