package cn.org.beldavio.netradio.utils;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A MediaPlayer for sounds played outside the Ximalaya player, shown on a seek bar (buffered part) and
 * two time labels (played, total).
 */
public class PlayerOnlineUtil {
    public MediaPlayer mediaPlayer = new MediaPlayer();

    public PlayerOnlineUtil(final SeekBar seekBar, final TextView start, final TextView end) {
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100));
        mediaPlayer.setOnPreparedListener(mp -> {
            start.setText(getStringTime(0));
            end.setText(getStringTime(mp.getDuration() / 1000));
            mp.start();
        });
    }

    public void stop() {
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    /** Seconds as "mm:ss". */
    public static String getStringTime(int seconds) {
        return SimpleDateUtils.formatTime(seconds * 1000);
    }
}
