/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: the
 * announcer of a track.
 */
package com.ximalaya.ting.android.opensdk.model.album;

public class Announcer {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
