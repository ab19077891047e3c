package cn.org.beldavio.utils;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The dial pad's number field: an edit field whose text shrinks, down to a third of the size set in
 * the layout, so that a long number stays on one line.
 */
public class AutofitTextView extends AppCompatEditText {
    private final float maxTextSize;
    private final Paint paint = new Paint();

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refit(w);
    }

    private void refit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || maxTextSize == 0) {
            return;
        }
        float size = maxTextSize;
        paint.set(getPaint());
        paint.setTextSize(size);
        while (size > maxTextSize / 3 && paint.measureText(getText().toString()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
