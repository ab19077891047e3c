/*
 * Collects messages through chained addMsg calls and, on build, turns them into an inbox-style
 * notification with one line per message and a count summary. messageList is created only by
 * addMsg, so at least one addMsg call must come before build.
 */
package cn.org.beldavio.push.notify.builder;

import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * <pre>
 *     @desc : 邮件收件箱式通知
 * </pre>
 */
public class MailboxBuilder extends BaseBuilder {

    ArrayList<String> messageList;

    public MailboxBuilder addMsg(String msg) {
        if (messageList == null) {
            messageList = new ArrayList<>();
        }
        messageList.add(msg);
        return this;
    }

    @Override
    public void build() {
        super.build();

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        for (String msg : messageList) {
            inboxStyle.addLine(msg);
        }
        // With three messages this yields "[3]条信息", which is reused as the summary, the content
        // text and the fallback ticker.
        String summaryText = "[" + messageList.size() + "]条信息";
        inboxStyle.setSummaryText(summaryText);
        cBuilder.setStyle(inboxStyle);
        cBuilder.setContentText("你有" + summaryText);
        /**
         * 未设置 tickerText 时使用摘要文字
         */
        if (TextUtils.isEmpty(ticker)) {
            cBuilder.setTicker(summaryText);
        }
    }
}
