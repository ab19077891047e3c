/*
 * Checks SetText under Robolectric: SetImg must give an ImageView the mipmap drawable for a
 * weather condition string, getWeek must name the weekday of a yyyy-MM-dd string, and DateSplit
 * must shorten that string to MM/dd.
 */
package cn.org.beldavio.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetTextTest {

    /**
     * Reads the resource id of the drawable that SetImg set, through the drawable's shadow.
     */
    private static int icon(String condition) {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        SetText.SetImg(condition, view);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void conditionsGetTheirOwnIconsAndDatesTheirWeekday() {
        assertEquals(R.mipmap.qingfeng, icon("清风"));
        assertEquals(R.mipmap.qiangfeng, icon("强风/劲风"));
        assertEquals(R.mipmap.weizhi, icon("未知天气"));
        assertEquals("周一", SetText.getWeek("2024-06-03"));
        assertEquals("周日", SetText.getWeek("2024-06-09"));
        assertEquals("06/03", SetText.DateSplit("2024-06-03"));
    }
}
