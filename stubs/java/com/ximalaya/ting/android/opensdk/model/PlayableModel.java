/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: what
 * the player plays (a Track, a live Radio or a radio's Schedule).
 */
package com.ximalaya.ting.android.opensdk.model;

public class PlayableModel {
    protected long id;

    public long getDataId() {
        return id;
    }
}
