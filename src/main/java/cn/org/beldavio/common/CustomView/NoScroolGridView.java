/*
 * GridView that measures itself tall enough to show every row rather than scrolling.
 */
package cn.org.beldavio.common.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScroolGridView extends GridView {
    public NoScroolGridView(Context context) {
        super(context);
    }

    public NoScroolGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScroolGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public void onMeasure(int paramInt1, int paramInt2)
    {
        //通过重新计算高度，从而重写计算控件大小
        int expandSpecy= MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(paramInt1, expandSpecy);
    }

}
