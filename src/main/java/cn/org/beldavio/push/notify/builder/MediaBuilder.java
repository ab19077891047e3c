/*
 * Media notification builder whose build and addBtn only delegate to BaseBuilder, adding no style
 * of its own.
 */
package cn.org.beldavio.push.notify.builder;

import android.app.PendingIntent;

/**
 * <pre>
 *     @desc : 多媒体类型通知
 * </pre>
 */
public class MediaBuilder extends BaseBuilder {

    @Override
    public void build() {
        super.build();
    }

    @Override
    public BaseBuilder addBtn(int resource, CharSequence title, PendingIntent intent) {
        return super.addBtn(resource, title, intent);
    }
}
