/*
 * Stand-in for WeatherChartView (com.kaku.wcv), which no registry serves. Only the members the app calls:
 * two temperature lines across the view, the day highs above the night lows, each point labelled.
 */
package com.kaku.wcv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WeatherChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] tempDay = new int[0];
    private int[] tempNight = new int[0];

    public WeatherChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTempDay(int[] tempDay) {
        this.tempDay = tempDay;
    }

    public void setTempNight(int[] tempNight) {
        this.tempNight = tempNight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int[] temps : new int[][]{tempDay, tempNight}) {
            for (int t : temps) {
                min = Math.min(min, t);
                max = Math.max(max, t);
            }
        }
        drawLine(canvas, tempDay, min, max, Color.rgb(0xFF, 0x8C, 0x00));
        drawLine(canvas, tempNight, min, max, Color.rgb(0x1E, 0x88, 0xE5));
    }

    private void drawLine(Canvas canvas, int[] temps, int min, int max, int color) {
        float margin = 2 * paint.getTextSize();
        float step = getWidth() / (float) Math.max(1, temps.length);
        float scale = (getHeight() - 2 * margin) / Math.max(1, max - min);
        paint.setColor(color);
        for (int i = 0; i < temps.length; i++) {
            float x = step * (i + 0.5f), y = margin + (max - temps[i]) * scale;
            if (i > 0) {
                canvas.drawLine(step * (i - 0.5f), margin + (max - temps[i - 1]) * scale, x, y, paint);
            }
            canvas.drawCircle(x, y, paint.getStrokeWidth() * 1.5f, paint);
            canvas.drawText(temps[i] + "°", x, y - paint.getTextSize() / 2, paint);
        }
    }
}
