/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: a
 * playing error, from MediaPlayer's what/extra codes or from the exception that stopped playing.
 */
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayerException extends Exception {
    public XmPlayerException(int what, int extra) {
        super("MediaPlayer error " + what + "/" + extra);
    }

    public XmPlayerException(Throwable cause) {
        super(cause);
    }
}
