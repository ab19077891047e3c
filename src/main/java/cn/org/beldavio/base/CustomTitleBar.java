/*
 * Builds its three text views in code and places them in the FrameLayout by gravity, so the title
 * stays centred however wide the side buttons are. The back and right views start hidden:
 * setBackVisible shows the back view, and setRightButton sets the text and shows the right view.
 * setRighTextViewStrOnlySettext changes only the text and leaves the visibility as it was.
 */
package cn.org.beldavio.base;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The screens' title bar: a back button on the left, the title in the middle and an optional text button
 * on the right.
 */
public class CustomTitleBar extends FrameLayout {
    private final TextView backView;
    private final TextView titleView;
    private final TextView rightView;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF2E7D32);
        // 12dp converted to pixels for this screen's density and used as padding on every side of
        // each view.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        backView = text("返回", Gravity.START | Gravity.CENTER_VERTICAL, pad);
        titleView = text("", Gravity.CENTER, pad);
        rightView = text("", Gravity.END | Gravity.CENTER_VERTICAL, pad);
        backView.setVisibility(GONE);
        rightView.setVisibility(GONE);
    }

    /**
     * Each call adds its view as a child at once, so where views overlap, later-created ones draw
     * over earlier ones.
     */
    private TextView text(String s, int gravity, int pad) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }

    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The listener is replaced even when the button is being hidden.
     */
    public void setBackVisible(boolean visible, OnClickListener listener) {
        backView.setVisibility(visible ? VISIBLE : GONE);
        backView.setOnClickListener(listener);
    }

    /**
     * Same as setRightButton(text, listener): sets the text, shows the view and sets the listener.
     */
    public void setRightTextViewStr(String text, OnClickListener listener) {
        setRightButton(text, listener);
    }

    public void setRighTextViewStrOnlySettext(String text) {
        rightView.setText(text);
    }

    public void setRightTextViewColor(int color) {
        rightView.setTextColor(color);
    }

    public void setRightButton(String text, OnClickListener listener) {
        setRightButton(text);
        rightView.setOnClickListener(listener);
    }

    public void setRightButton(String text) {
        rightView.setText(text);
        rightView.setVisibility(VISIBLE);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightButtonVisibility(int visibility) {
        rightView.setVisibility(visibility);
    }
}
