/*
 * Adds an expanded big-text style to the base notification, reusing its title and content text and
 * adding summaryText beneath.
 */
package cn.org.beldavio.push.notify.builder;

import android.support.v4.app.NotificationCompat;

/**
 * <pre>
 *     @desc : 大段文字通知
 * </pre>
 */
public class BigTextBuilder extends BaseBuilder {

    CharSequence summaryText;

    @Override
    public void build() {
        // Base build must run first so that cBuilder is ready for setStyle.
        super.build();
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(contentTitle)
                .bigText(contentText)
                .setSummaryText(summaryText);
        cBuilder.setStyle(bigTextStyle);
    }
}
