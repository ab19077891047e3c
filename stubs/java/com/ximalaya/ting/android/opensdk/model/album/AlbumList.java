/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: one
 * page of CommonRequest.getAlbumList.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.ArrayList;
import java.util.List;

public class AlbumList {
    private List<Album> albums = new ArrayList<>();

    public List<Album> getAlbums() {
        return albums;
    }
}
