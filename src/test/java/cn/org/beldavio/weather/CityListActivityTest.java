package cn.org.beldavio.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.org.beldavio.weather.activity.CityListActivity;
import cn.org.beldavio.weather.widget.ContactItemInterface;

/** Picking a city: the search matches pinyin and names, the pick goes back as "citys". */
@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {

    private static String search(CityListActivity activity, String text, int expected) throws InterruptedException {
        ListView list = activity.findViewById(R.id.listview);
        Object before = list.getAdapter();
        ((EditText) activity.findViewById(R.id.input_search_query)).setText(text);
        for (int i = 0; i < 200 && list.getAdapter() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, list.getAdapter().getCount());
        return ((ContactItemInterface) list.getAdapter().getItem(0)).getDisplayInfo();
    }

    @Test
    public void searchByPinyinOrNameAndPick() throws InterruptedException {
        CityListActivity activity = Robolectric.buildActivity(CityListActivity.class,
                new Intent().putExtra("city", "北京")).setup().get();
        assertEquals("北京", search(activity, " bei ", 1));
        assertEquals("广州", search(activity, "广", 1));
        assertEquals("济南", search(activity, "NAN", 4));

        ListView list = activity.findViewById(R.id.listview);
        list.performItemClick(null, 2, 2);
        assertEquals("南京", shadowOf(activity).getResultIntent().getStringExtra("citys"));
    }
}
