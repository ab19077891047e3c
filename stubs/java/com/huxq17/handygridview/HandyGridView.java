/*
 * Stand-in for HandyGridView (com.huxq17.handygridview), which no registry serves. Only the members the app
 * calls. Dragging items is not rebuilt: the grid stays in its default mode, neither long-press nor touch.
 */
package com.huxq17.handygridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HandyGridView extends GridView {
    public HandyGridView(Context context) {
        super(context);
    }

    public HandyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLongPressMode() {
        return false;
    }

    public boolean isTouchMode() {
        return false;
    }
}
