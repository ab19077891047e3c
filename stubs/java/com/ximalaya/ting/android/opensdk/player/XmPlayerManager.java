/*
 * Stand-in for the Ximalaya open SDK's player (com.ximalaya.ting.android.opensdk), which no registry
 * serves. Only the members the app calls. It plays tracks and live radios through android.media.MediaPlayer
 * in the app's own process (the SDK's player service is not rebuilt): init() connects on the main thread
 * and tells the connect listeners then; every change is made, and told to the status listeners, on the
 * main thread, whichever thread asks.
 */
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.service.IXmDataCallback;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerConfig;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class XmPlayerManager {
    /** getPlayerStatus() values. */
    public static final int STATE_IDLE = 0, STATE_STARTED = 3, STATE_STOPPED = 4, STATE_PAUSED = 5,
            STATE_COMPLETED = 6, STATE_ERROR = 7, STATE_PREPARING = 9;
    private static final int PROGRESS_INTERVAL_MS = 1000;
    private static XmPlayerManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IXmPlayerStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<IConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    /** Where each sound was left, by its id, for breakpoint resume. */
    private final Map<Long, Integer> positions = new HashMap<>();
    private IXmDataCallback playListListener;
    private XmPlayListControl.PlayMode playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP;
    private List<? extends PlayableModel> playList = Collections.emptyList();
    private int index = -1;
    private MediaPlayer player;
    private int status = STATE_IDLE;
    private boolean connected;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (status != STATE_STARTED) {
                return;
            }
            for (IXmPlayerStatusListener l : statusListeners) {
                l.onPlayProgress(player.getCurrentPosition(), player.getDuration());
            }
            main.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public interface IConnectListener {
        void onConnected();
    }

    private XmPlayerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager(context);
        }
        return instance;
    }

    /** Connects the player; the connect listeners hear of it once, on the main thread. */
    public void init() {
        main.post(() -> {
            if (connected) {
                return;
            }
            connected = true;
            for (IConnectListener l : connectListeners) {
                l.onConnected();
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void addOnConnectedListerner(IConnectListener listener) {
        connectListeners.add(listener);
    }

    public void removeOnConnectedListerner(IConnectListener listener) {
        connectListeners.remove(listener);
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void setPlayListChangeListener(IXmDataCallback listener) {
        playListListener = listener;
    }

    public void setPlayMode(XmPlayListControl.PlayMode mode) {
        playMode = mode;
    }

    public void playActivityRadio(Radio radio) {
        onMain(() -> start(Collections.singletonList(radio), 0));
    }

    /** Plays the list from the sound at startIndex. */
    public void playList(TrackList tracks, int startIndex) {
        if (tracks == null) {
            return;
        }
        onMain(() -> {
            start(new ArrayList<>(tracks.getTracks()), startIndex);
            if (playListListener != null) {
                try {
                    playListListener.onDataReady(tracks.getTracks(), false, false);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public void play() {
        onMain(() -> {
            if (status == STATE_PAUSED) {
                player.start();
                started();
            } else if (status != STATE_STARTED && status != STATE_PREPARING && getCurrSound() != null) {
                start(playList, index);
            }
        });
    }

    public void pause() {
        onMain(() -> {
            if (status == STATE_STARTED) {
                player.pause();
                status = STATE_PAUSED;
                for (IXmPlayerStatusListener l : statusListeners) {
                    l.onPlayPause();
                }
            }
        });
    }

    public void stop() {
        onMain(() -> {
            if (player != null && (status == STATE_STARTED || status == STATE_PAUSED)) {
                keepPosition();
                player.stop();
                status = STATE_STOPPED;
                for (IXmPlayerStatusListener l : statusListeners) {
                    l.onPlayStop();
                }
            }
        });
    }

    public void playPre() {
        onMain(() -> {
            if (hasPreSound()) {
                start(playList, (index + playList.size() - 1) % playList.size());
            }
        });
    }

    public void playNext() {
        onMain(() -> {
            if (hasNextSound()) {
                start(playList, (index + 1) % playList.size());
            }
        });
    }

    public boolean hasPreSound() {
        return index > 0 || (looping() && index >= 0);
    }

    public boolean hasNextSound() {
        return index >= 0 && (index < playList.size() - 1 || looping());
    }

    /** percent from 0 to 1 of the current sound. */
    public void seekToByPercent(float percent) {
        onMain(() -> {
            if (status == STATE_STARTED || status == STATE_PAUSED) {
                player.seekTo((int) (player.getDuration() * percent));
            }
        });
    }

    public boolean isPlaying() {
        return status == STATE_STARTED;
    }

    public int getPlayerStatus() {
        return status;
    }

    public PlayableModel getCurrSound() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    private boolean looping() {
        return playMode == XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP && playList.size() > 1;
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }

    private void start(List<? extends PlayableModel> list, int at) {
        PlayableModel last = getCurrSound();
        keepPosition();
        release();
        playList = list;
        index = at;
        PlayableModel sound = getCurrSound();
        for (IXmPlayerStatusListener l : statusListeners) {
            l.onSoundSwitch(last, sound);
        }
        String url = sound instanceof Track ? ((Track) sound).getPlayUrl32()
                : sound instanceof Radio ? ((Radio) sound).getRate24AacUrl() : null;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            Integer at0 = positions.remove(sound.getDataId());
            if (at0 != null && XmPlayerConfig.getInstance(context).isBreakpointResume()) {
                mp.seekTo(at0);
            }
            for (IXmPlayerStatusListener l : statusListeners) {
                l.onBufferingStop();
                l.onSoundPrepared();
            }
            mp.start();
            started();
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            for (IXmPlayerStatusListener l : statusListeners) {
                l.onBufferProgress(percent);
            }
        });
        player.setOnCompletionListener(mp -> {
            status = STATE_COMPLETED;
            for (IXmPlayerStatusListener l : statusListeners) {
                l.onSoundPlayComplete();
            }
            if (playMode == XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE) {
                start(playList, index);
            } else if (looping()) {
                start(playList, (index + 1) % playList.size());
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            failed(new XmPlayerException(what, extra));
            return true;
        });
        try {
            player.setDataSource(url);
            status = STATE_PREPARING;
            for (IXmPlayerStatusListener l : statusListeners) {
                l.onBufferingStart();
            }
            player.prepareAsync();
        } catch (Exception e) {
            failed(new XmPlayerException(e));
        }
    }

    private void started() {
        status = STATE_STARTED;
        for (IXmPlayerStatusListener l : statusListeners) {
            l.onPlayStart();
        }
        main.removeCallbacks(progress);
        main.post(progress);
    }

    private void failed(XmPlayerException e) {
        status = STATE_ERROR;
        for (IXmPlayerStatusListener l : statusListeners) {
            l.onError(e);
        }
    }

    private void keepPosition() {
        PlayableModel sound = getCurrSound();
        if (sound != null && (status == STATE_STARTED || status == STATE_PAUSED)) {
            positions.put(sound.getDataId(), player.getCurrentPosition());
        }
    }

    private void release() {
        main.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        status = STATE_IDLE;
    }
}
