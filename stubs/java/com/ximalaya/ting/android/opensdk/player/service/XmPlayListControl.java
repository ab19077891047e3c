/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: what
 * the player does when a sound ends.
 */
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayListControl {
    public enum PlayMode {
        /** Plays the same sound again. */
        PLAY_MODEL_SINGLE,
        /** Plays the next sound, after the last one the first. */
        PLAY_MODEL_LIST_LOOP
    }
}
