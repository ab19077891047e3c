/*
 * Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator), which no registry serves. Only
 * the members the app calls: a bar of one colour and height along the bottom of the selected tab.
 */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar implements ScrollBar {
    private final Paint paint = new Paint();
    private final int height;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, int left, int bottom, int width) {
        canvas.drawRect(left, bottom - height, left + width, bottom, paint);
    }
}
