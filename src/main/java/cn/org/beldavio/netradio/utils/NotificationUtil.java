/*
 * Posts a simple notification whose body is the shared playback layout, with only the track name
 * filled in. Tapping it opens PlayMusicActivity.
 */
package cn.org.beldavio.netradio.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import cn.org.beldavio.netradio.R;
import cn.org.beldavio.netradio.activity.PlayMusicActivity;

public class NotificationUtil {

    /**
     * 创建通知栏显示
     */
    public static void createNotification(Context mContext,String musicName){
        Notification.Builder builder = new Notification.Builder(mContext);
        Intent intent = new Intent(mContext, PlayMusicActivity.class);
        // SINGLE_TOP reuses the activity when it is already on top instead of stacking a new
        // instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setTicker("喜马拉雅");
        builder.setSmallIcon(R.mipmap.application);
        builder.setAutoCancel(true);
        Notification notify = builder.build();
        RemoteViews contentView = new RemoteViews(mContext.getPackageName(), R.layout.view_notify_dark_play_big);
        contentView.setTextViewText(R.id.txt_notifyMusicName, musicName);
        // The custom view is assigned after build(), so it replaces the builder's generated
        // content view.
        notify.contentView = contentView;
        int sdkVersion = Build.VERSION.SDK_INT;
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses id 0, which differs from MyNotificationManager's 4661, so the two notifications do
        // not replace each other.
        mNotificationManager.notify(0, notify);
    }

}
