/*
 * Shows ongoing custom-layout notifications and handles taps on them through a broadcast receiver
 * registered in the same process. initNotificationChannel creates the "lehe" channel on Android O
 * and later and registers the receiver, so it must run before any notification is shown.
 * showChannelNotification posts a notification whose tap sends a broadcast carrying a per-process
 * token, the notification id and the message. The receiver then collapses the status bar, turns
 * the message into an EventBus event and cancels the notification. The receiver relies on static
 * state that showChannelNotification sets.
 */
package cn.org.beldavio.mobile.desktop.utils;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.lang.reflect.Method;
import java.security.SecureRandom;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.utils.bean.notifShowView;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import org.greenrobot.eventbus.EventBus;

public class NotificationManager {
    public static final String TAG = "NotificationManager";
    private static String ACTION = "lehenotifyutil";
    /**
     * Random hex value built from two SecureRandom longs, created once per process. onReceive
     * ignores any broadcast whose "token" extra differs, so only intents built by
     * showChannelNotification in this process are acted on.
     */
    private static final String TOKEN = Long.toHexString(new SecureRandom().nextLong()) + Long.toHexString(new SecureRandom().nextLong());
    /**
     * Static, so the null check in initNotificationChannel registers the receiver only once per
     * process, even when init is called again.
     */
    public static MyBroadCast receiver;
    public static NotificationCompat.Builder builder;
    private static Context mcontext;
    private static RemoteViews contentView;
    /**
     * Assigned in showChannelNotification and read in onReceive to cancel the tapped notification.
     * A broadcast handled before any notification is shown finds it unset.
     */
    private static android.app.NotificationManager notificationManager;

    /**
     * Must run before showChannelNotification on O and later, because that builder posts to
     * channel "lehe". The context is also stored in mcontext.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void initNotificationChannel(Context context) {
        mcontext = context;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannelGroup channelGroup = new NotificationChannelGroup("lehegroup", "lehegroup");
            notificationManager.createNotificationChannelGroup(channelGroup);
            NotificationChannel notificationChannel = new NotificationChannel("lehe", "channel", android.app.NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setGroup("lehegroup");
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (receiver == null) {
            receiver = new MyBroadCast();
            IntentFilter filter = new IntentFilter(ACTION);
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Calling again with the same notifid replaces the earlier notification in place, both in the
     * status bar and in the pending intent's extras.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void showChannelNotification(final Context context, String message, int notifid) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, "lehe");
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        // 获得RemoteView
        contentView = new RemoteViews(context.getPackageName(), R.layout.desktop_notifmanger);
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("token", TOKEN);
        intent.putExtra("code", "yes");
        // The id is sent as a string, and onReceive parses it back with Integer.parseInt to cancel
        // the same notification.
        intent.putExtra("notifid", notifid + "");
        intent.putExtra("message", message);
        // The notification id is the request code, so with FLAG_UPDATE_CURRENT only a later call
        // with the same id replaces the extras held for that notification.
        PendingIntent pendingIntentNo = PendingIntent.getBroadcast(context, notifid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.rootview, pendingIntentNo);
        contentView.setTextViewText(R.id.message, message);
        // Ongoing and not auto-cancelling, so a tap does not dismiss the notification by itself.
        // It stays until onReceive cancels it by id.
        builder.setTicker("乐和")
                .setSmallIcon(R.drawable.leheicon)
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())// 通知什么时间显示出来
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX).setDefaults(8)
                .setCustomContentView(contentView);

        notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifid, builder.build());// 发送Notification
    }

    static class MyBroadCast extends BroadcastReceiver {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.O)
        public void onReceive(final Context context, final Intent intent) {
            // Broadcasts without the matching token end here, before any extras are read.
            if (!TOKEN.equals(intent.getStringExtra("token"))) {
                return;
            }
            String code = intent.getStringExtra("code");
            String mnotifid = intent.getStringExtra("notifid");
            // Only "yes" is ever set by showChannelNotification. "no" and any other value do
            // nothing.
            switch (code) {
                case "yes":
                    RxLogTool.d("点击了通知栏notifmanger");
                    collapseStatusBar(context);
                    ContentIntent(intent.getStringExtra("message"));
                    notificationManager.cancel(Integer.parseInt(mnotifid));
                    break;
                case "no":
                    break;
            }

        }

    }

    private static void ContentIntent(String url) {
        RxLogTool.d("notifmanger" + url);

        if (!TextUtils.isEmpty(url)) {
            String[] split = url.split("&");
            // A message without '&', such as "abc", splits into one part and is dropped.
            if (split.length < 2) {
                return;
            }
            String message = split[1];
            String type = url.split("&")[0];
            if (type.equals("0")) {
                EventBus.getDefault().post(new notifShowView("web&" + message));
            } else if (type.equals("1")) {
                if (!message.contains("http://") && !message.contains("https://")) {
                    message = "http://" + message;
                }
                EventBus.getDefault().post(new notifShowView("video&" + message));
            }
        }

    }

    /**
     * Collapses the panel by calling a status bar service method through reflection. The method is
     * named collapse up to API 16 and collapsePanels after that. Any failure, such as a missing
     * method or permission, is printed and swallowed.
     */
    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }


}
