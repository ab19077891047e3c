/*
 * Stand-in for the image selector com.yuyh.library.imgsel (a fork of ImageSelector), which no registry serves.
 * Only the members the app calls: toListActivity opens the system's picture picker through ISListActivity,
 * whose result (extra "result") is the picked pictures' file paths, at most max of them.
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void toListActivity(Activity source, ISListConfig config, int requestCode, int max) {
        source.startActivityForResult(new Intent(source, ISListActivity.class)
                .putExtra(ISListActivity.EXTRA_MULTI, config.multiSelect)
                .putExtra(ISListActivity.EXTRA_MAX, max), requestCode);
    }

    /** Drops the image loader given to init. */
    public void ondes() {
        imageLoader = null;
    }
}
