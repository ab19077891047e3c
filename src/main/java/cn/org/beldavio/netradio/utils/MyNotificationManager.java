/*
 * Shows and controls an ongoing playback notification with a custom layout whose four buttons send
 * broadcasts back to an inner receiver. Call initNotificationChannel first: on Android 8.0 and
 * later it creates the channel the notification is posted to, it registers the receiver once, and
 * it stores the player that the receiver and the posting callback both use.
 * showChannelNotification reads the current sound into static fields, loads the cover with Glide,
 * and posts or replaces the notification from the load callback. clearNotification removes it by
 * the same fixed id.
 */
package cn.org.beldavio.netradio.utils;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.org.beldavio.netradio.R;
import cn.org.beldavio.netradio.activity.PlayMusicActivity;
import cn.org.beldavio.netradio.activity.PlayMusicFragment;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

public class MyNotificationManager {
    /**
     * Filled by set_playmode from the current sound and read later inside the cover-load callback;
     * when there is no current sound they keep the values from the previous call.
     */
    private static String msg;
    private static String title;
    private static String coverUrl;
    private static String coverSmall;
    /**
     * Replaced by a new builder on every showChannelNotification call.
     */
    public static NotificationCompat.Builder builder;
    public static final String TAG = "MyNotificationManager";
    private static Bitmap bitmap;
    /**
     * Set by initNotificationChannel; the receiver and the posting callback call it without a null
     * check, so init must run before either.
     */
    public static XmPlayerManager mPlayerManager;
    /**
     * The receiver's filter and all four button intents use this one action, so the receiver gets
     * exactly these button presses and tells them apart by the "code" extra.
     */
    private static String ACTION = "play";
    /**
     * Used by both notify and cancel, so each new post replaces the visible notification and
     * clearNotification removes that same one.
     */
    public static final int notificationId = 4661;
    /**
     * Static so that registration happens only once per process, on the context passed to the
     * first init call.
     */
    public static MyBroadCast receiver;

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void initNotificationChannel(Context mContext, XmPlayerManager player) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0以下手机适配 8.0取消了setVibrate和setSound方法
            NotificationManager  mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannelGroup group = new NotificationChannelGroup("a", "a");
            mNotificationManager.createNotificationChannelGroup(group);
            // The id "2" must match the channel id given to the builder in
            // showChannelNotification, or the notification has no channel on 8.0 and later.
            NotificationChannel notificationChannel = new NotificationChannel("2", "channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);//如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
            notificationChannel.setLightColor(Color.GREEN);//设置通知出现时的闪灯（如果 android 设备支持的话）
            notificationChannel.setGroup("a");
            notificationChannel.enableVibration(false);//设置是否应在通知时产生震动
            notificationChannel.setVibrationPattern(new long[]{0});//设置震动模式
            notificationChannel.setSound(null,null);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // Later init calls skip registration and only replace the player.
        if (receiver == null) {
            receiver = new MyBroadCast();
            IntentFilter filter = new IntentFilter(ACTION);
            mContext.registerReceiver(receiver, filter);
        }
        MyNotificationManager.mPlayerManager = player;
    }

    /**
     * Builds the RemoteViews with its button intents, fills the static fields from the current
     * sound, and then posts asynchronously. The notification appears only after Glide calls back,
     * not when this method returns.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void showChannelNotification(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, "2"); // 8.0以下手机适配 8.0取消了setVibrate和setSound方法
        } else {
            builder = new NotificationCompat.Builder(context);
            builder.setVibrate(new long[]{0}); // 设置震动模式
            builder.setSound(null);
        }
        // 通过layout，用RemoteViews创建通知样式
        final RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.view_notify_dark_play_big);
        // 当我们点击通知时显示的内容
        Intent intent = new Intent(context, PlayMusicActivity.class);
        // Tapping the notification body opens PlayMusicActivity; FLAG_UPDATE_CURRENT keeps one
        // PendingIntent for request code 0 and refreshes its extras.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 发送广播，让广播执行暂停或继续操作
        Intent mIntent = new Intent(ACTION);
        mIntent.putExtra("code", "play");
        // PendingIntents that differ only in extras count as the same intent, so each button needs
        // its own request code (11, 22, 33, 44). With one shared code, FLAG_UPDATE_CURRENT would
        // give every button the last "code" extra.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 11, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.img_notifyPlayOrPause, mPendingIntent);
        // 发送广播，让广播执行播放下一首
        Intent mIntent1 = new Intent(ACTION);
        mIntent1.putExtra("code", "next");
        PendingIntent mPendingIntent1 = PendingIntent.getBroadcast(context, 22, mIntent1, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.img_notifyNext, mPendingIntent1);
        // 发送广播，让广播执行播放上一首
        Intent mIntent2 = new Intent(ACTION);
        // The receiver maps "down" to playPre.
        mIntent2.putExtra("code", "down");
        PendingIntent mPendingIntent2 = PendingIntent.getBroadcast(context, 33, mIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.img_notifyPre, mPendingIntent2);
        // 发送广播，关闭通知以及停止音乐
        Intent mIntent3 = new Intent(ACTION);
        mIntent3.putExtra("code", "close");
        PendingIntent mPendingIntent3 = PendingIntent.getBroadcast(context, 44, mIntent3, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.img_notifyClose, mPendingIntent3);

        // Must run before the Glide load, because the load reads coverUrl and the callback reads
        // title and msg.
        set_playmode();
        // The notification is posted once the cover load finishes; if there is no cover or it
        // fails to load, it is posted without the cover bitmap.
        Glide.with(context).load(coverUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                RxLogTool.d(" "+coverUrl+" bitmap="+resource);
                    // resource is null when this is reached through onLoadFailed, so the cover
                    // view keeps its layout default.
                    if (resource != null) {
                        contentView.setImageViewBitmap(R.id.img_notifyIcon, resource);
                    }
                    contentView.setTextViewText(R.id.txt_notifyMusicName, title);
                    contentView.setTextViewText(R.id.txt_notifyNickName, msg);
                    // The button icon reflects the play state at the moment of posting: zanting
                    // while playing, bofangbtn otherwise.
                    contentView.setImageViewResource(R.id.img_notifyPlayOrPause, mPlayerManager.isPlaying() ? R.mipmap.zanting : R.mipmap.bofangbtn);
                builder.setTicker("示例电台") // 设置在status bar上显示的提示文字
                        .setSmallIcon(R.mipmap.application) // 设置notification icon
                        .setAutoCancel(false) //是否自动取出
                        .setWhen(System.currentTimeMillis())  //notification的发生时间，默认为系统发出的时间
                        .setOngoing(true) // 设置notification为Ongoing，用户不能够手动清除，必须调用cancle()方法才能将其清除
                        .setPriority(NotificationCompat.PRIORITY_HIGH) // 设置该通知优先级
                        .setContentIntent(pendingIntent) // 点击通知时打开播放页
                        .setCustomContentView(contentView); // 设置自定义view样式

                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Reusing notificationId replaces any notification already posted by an earlier
                // call.
                mNotificationManager.notify(notificationId, builder.build());
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                onResourceReady(null, null);
            }
        });

    }

    public static void clearNotification(Context context) {
        // A null context is ignored, so nothing is cancelled.
        if (context != null) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(notificationId);
        }
    }

    private static void set_playmode() {
        // Reads the current sound from PlayMusicFragment's player rather than this class's
        // mPlayerManager field; a null sound leaves all four fields unchanged.
        PlayableModel model = PlayMusicFragment.mPlayerManager.getCurrSound();
        if (model == null) {
            return;
        }
        if (model instanceof Track) {
            Track playSoundListBean = (Track) model;
            title = playSoundListBean.getTrackTitle();
            // A track with no announcer gets an empty subtitle instead of a nickname.
            msg = playSoundListBean.getAnnouncer()==null?"":playSoundListBean.getAnnouncer().getNickname();
            coverUrl = playSoundListBean.getCoverUrlLarge();
            coverSmall = playSoundListBean.getCoverUrlMiddle();
        } else if (model instanceof Schedule) {
            Schedule programScheduleList = (Schedule) model;
            // For a schedule, title and subtitle are both the program name, and both cover fields
            // use the program's back picture.
            msg = programScheduleList.getRelatedProgram().getProgramName();
            title  = programScheduleList.getRelatedProgram().getProgramName();
            coverUrl = programScheduleList.getRelatedProgram().getBackPicUrl();
            coverSmall = programScheduleList.getRelatedProgram().getBackPicUrl();
        } else if (model instanceof Radio) {
            Radio playSoundListBean = (Radio) model;
            title = playSoundListBean.getRadioName();
            // For a radio, the subtitle is the radio description; a sound of any other type leaves
            // the fields unchanged.
            msg = playSoundListBean.getRadioDesc();
            coverUrl = playSoundListBean.getCoverUrlLarge();
            coverSmall = playSoundListBean.getCoverUrlSmall();
        }
    }

    static class MyBroadCast extends BroadcastReceiver {

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "code" extra set on each button intent chooses the branch; an unmatched value
            // does nothing.
            String code = intent.getStringExtra("code");
            switch (code) {
                case "play": // 暂停或继续播放
                    Intent mIntent = new Intent();
                    // Toggles on the player's current state and then broadcasts "action_state"
                    // with the new state ("pause" or "play") to any receiver listening. This
                    // receiver does not repost the notification, so the button icon updates only
                    // on the next showChannelNotification.
                    if (mPlayerManager.isPlaying()) {
                        mPlayerManager.pause();
                        mIntent.setAction("action_state");
                        mIntent.putExtra("state","pause");
                        context.sendBroadcast(mIntent);
                    } else {
                        mPlayerManager.play();
                        mIntent.setAction("action_state");
                        mIntent.putExtra("state","play");
                        context.sendBroadcast(mIntent);
                    }
                    break;
                case "next": // 播放下一首
                    mPlayerManager.playNext();
                    break;
                case "down": // 播放上一首
                    mPlayerManager.playPre();
                    break;
                case "close": // 关闭通知
                    // The notification is cancelled before playback stops, and a "stop" state is
                    // broadcast so listeners can update.
                    clearNotification(context);
                    mPlayerManager.stop();
                    Intent mIntent1 = new Intent();
                    mIntent1.setAction("action_state");
                    mIntent1.putExtra("state","stop");
                    context.sendBroadcast(mIntent1);
                    break;
            }
        }
    }

}
