/*
 * Setters fill the fields and queue actions; build turns them into a fresh
 * NotificationCompat.Builder in cBuilder, and show calls build and posts the result through
 * NotifyUtil under id. build reads NotifyUtil.context, so NotifyUtil.init must have run first.
 */
package cn.org.beldavio.push.notify.builder;

import android.app.PendingIntent;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.push.notify.NotifyUtil;

/**
 * <pre>
 *     @desc : 通知的基本内容；子类在 build() 里加上自己的样式
 * </pre>
 */
public class BaseBuilder {
    public NotificationCompat.Builder cBuilder;
    int id;
    int smallIcon;
    CharSequence contentTitle;
    CharSequence contentText;
    /**
     * No setter here sets it, so build falls back to contentText.
     */
    CharSequence ticker;
    PendingIntent contentIntent;
    /**
     * Kept across builds; each build adds all of them, in the order they were added.
     */
    private final List<NotificationCompat.Action> actions = new ArrayList<>();

    /**
     * Returns BaseBuilder, so a chain that starts on a subclass loses the subclass's own setters
     * after this call.
     */
    public BaseBuilder setBase(int id, int smallIcon, CharSequence contentTitle, CharSequence contentText) {
        this.id = id;
        this.smallIcon = smallIcon;
        this.contentTitle = contentTitle;
        this.contentText = contentText;
        return this;
    }

    public BaseBuilder setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    public BaseBuilder addBtn(int resource, CharSequence title, PendingIntent intent) {
        actions.add(new NotificationCompat.Action(resource, title, intent));
        return this;
    }

    public void build() {
        // The notification closes when tapped and carries the time of the build.
        cBuilder = new NotificationCompat.Builder(NotifyUtil.context, NotifyUtil.CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setTicker(ticker != null ? ticker : contentText)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        for (NotificationCompat.Action action : actions) {
            cBuilder.addAction(action);
        }
    }

    public void show() {
        build();
        NotifyUtil.notify(id, cBuilder.build());
    }
}
