package cn.org.beldavio.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The city list: fast scrolling through the whole list, none over search results.
 */
public class ContactListViewImpl extends ListView {
    private boolean fastScroll;

    public ContactListViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        fastScroll = enabled;
        super.setFastScrollEnabled(enabled);
    }

    public void setInSearchMode(boolean inSearchMode) {
        super.setFastScrollEnabled(fastScroll && !inSearchMode);
    }
}
