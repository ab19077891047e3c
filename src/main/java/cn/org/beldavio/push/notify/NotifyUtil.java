/*
 * init stores the application context in a static field that manager() and BaseBuilder.build both
 * read, so it must run before any builder is shown. On Android 8.0 and later it also creates the
 * high-importance "push" channel, named by app_name, that every builder posts to. The build
 * methods only fill in a builder; the caller adds anything else and calls show(), which builds the
 * notification and posts it through notify.
 */
package cn.org.beldavio.push.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.org.beldavio.push.R;
import cn.org.beldavio.push.notify.builder.BigPicBuilder;
import cn.org.beldavio.push.notify.builder.SingleLineBuilder;

/**
 * <pre>
 *     @desc : 通知工具类，push 的通知都发在 CHANNEL_ID 渠道上
 * </pre>
 */
public class NotifyUtil {
    public static final String CHANNEL_ID = "push";
    public static Context context;

    public static void init(Context appContext) {
        // The application context is kept so that the static field does not hold an activity.
        context = appContext.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            manager().createNotificationChannel(channel);
        }
    }

    /**
     * A click on the notification sends intent as a broadcast; each request code keeps its own extras.
     */
    public static PendingIntent buildBroadCast(int requestCode, Intent intent) {
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Sets the tap action; buildBigPic sets none, so its caller has to add one if needed.
     */
    public static SingleLineBuilder buildSimple(int id, int smallIcon, CharSequence contentTitle,
                                                CharSequence contentText, PendingIntent contentIntent) {
        SingleLineBuilder builder = new SingleLineBuilder();
        builder.setBase(id, smallIcon, contentTitle, contentText).setContentIntent(contentIntent);
        return builder;
    }

    public static BigPicBuilder buildBigPic(int id, int smallIcon, CharSequence contentTitle,
                                            CharSequence summaryText, CharSequence contentText) {
        BigPicBuilder builder = new BigPicBuilder();
        builder.setBase(id, smallIcon, contentTitle, contentText);
        builder.setSummaryText(summaryText);
        return builder;
    }

    public static void notify(int id, Notification notification) {
        // Posting again with the same id replaces the notification already shown under it.
        manager().notify(id, notification);
    }

    private static NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
