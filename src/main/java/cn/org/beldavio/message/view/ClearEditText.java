/*
 * Shows the clear drawable as the end compound drawable exactly while the field holds text,
 * rechecking after every text change. A touch that is lifted over that drawable empties the field.
 */
package cn.org.beldavio.message.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A search field with a clear mark at its end while it holds text; tapping the mark empties it.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        showClear(false);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The superclass constructor can report a text change before clear is assigned, so a null
        // here means construction is still under way.
        if (clear != null) {
            showClear(!TextUtils.isEmpty(text));
        }
    }

    private void showClear(boolean show) {
        setCompoundDrawables(null, null, show ? clear : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, which is set only while there is text. The hit zone is
        // the icon's width inside the right padding. For example, width 600, padding 20 and icon
        // width 48 mean x above 532 counts.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            // Consuming the event stops the superclass from handling the same tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
