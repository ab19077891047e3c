/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: the
 * player's settings.
 */
package com.ximalaya.ting.android.opensdk.player.service;

import android.content.Context;

public class XmPlayerConfig {
    private static XmPlayerConfig instance;
    private boolean breakpointResume = true;

    public static synchronized XmPlayerConfig getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerConfig();
        }
        return instance;
    }

    /** On: a sound played again goes on where it was left; off: it starts from its beginning. */
    public void setBreakpointResume(boolean on) {
        breakpointResume = on;
    }

    public boolean isBreakpointResume() {
        return breakpointResume;
    }
}
