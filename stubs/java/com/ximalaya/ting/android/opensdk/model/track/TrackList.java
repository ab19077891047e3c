/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: one
 * page of an album's tracks (CommonRequest.getTracks).
 */
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.ArrayList;
import java.util.List;

public class TrackList {
    private List<Track> tracks = new ArrayList<>();

    public List<Track> getTracks() {
        return tracks;
    }
}
