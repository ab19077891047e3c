/*
 * Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator), which no registry serves. Only
 * the members the app calls: sets a tab TextView's colour and size for the selected and the other tabs.
 */
package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int selectColor, unSelectColor;
    private float selectSize, unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSizeId(Context context, int selectSizeId, int unSelectSizeId) {
        selectSize = context.getResources().getDimension(selectSizeId);
        unSelectSize = context.getResources().getDimension(unSelectSizeId);
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        if (!(view instanceof TextView)) return;
        TextView text = (TextView) view;
        boolean selected = selectPercent >= 0.5f;
        text.setTextColor(selected ? selectColor : unSelectColor);
        float size = selected ? selectSize : unSelectSize;
        if (size > 0) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
