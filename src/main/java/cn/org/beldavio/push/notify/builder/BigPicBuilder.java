/*
 * build first lets the base class create cBuilder, then sets a big picture style on it, with
 * contentTitle as the expanded title and the bitmap and summary set here.
 */
package cn.org.beldavio.push.notify.builder;

import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

/**
 * <pre>
 *     @desc : 大图通知
 * </pre>
 */
public class BigPicBuilder extends BaseBuilder {
    private Bitmap bitmap;
    private CharSequence summaryText;

    public BigPicBuilder setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public BigPicBuilder setSummaryText(CharSequence summaryText) {
        this.summaryText = summaryText;
        return this;
    }

    @Override
    public void build() {
        // Must run first, because cBuilder is created there.
        super.build();
        NotificationCompat.BigPictureStyle picStyle = new NotificationCompat.BigPictureStyle();
        picStyle.setBigContentTitle(contentTitle).bigPicture(bitmap).setSummaryText(summaryText);
        cBuilder.setStyle(picStyle);
    }
}
