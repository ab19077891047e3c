package cn.org.beldavio.mobile.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

import cn.org.beldavio.launcher.MobileMainActivity;
import cn.org.beldavio.mobile.desktop.activity.activities.ActivityTabActivity;
import cn.org.beldavio.mobile.desktop.activity.order.OrderTabActivity;
import cn.org.beldavio.mobile.desktop.activity.service.PaySuccessActivity;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.common.AreaEntity;
import cn.org.beldavio.mobile.desktop.weight.addressselector.AddressSelectDialog;

/** The desktop's screens as a user reaches them: by route from another screen. */
@RunWith(RobolectricTestRunner.class)
public class DesktopScreensTest {

    private static Intent route(Activity from, String path, String key, int value) {
        ARouter.getInstance().build(path).withInt(key, value).navigation(from);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void viewOrderAfterPayingOpensTheWaitForServiceTab() {
        Activity home = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class,
                route(home, PaySuccessActivity.AROUTER_PATH, PaySuccessActivity.EXTRA_BUY_TYPE, PaySuccessActivity.BUY_TYPE_SERVICE)).setup().get();
        paid.findViewById(R.id.tvLookOrder).performClick();
        Intent next = shadowOf(paid).getNextStartedActivity();
        assertEquals(OrderTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(paid.isFinishing());

        OrderTabActivity orders = Robolectric.buildActivity(OrderTabActivity.class, next).setup().get();
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void eachActivityTabAsksForItsOwnStatus() throws Exception {
        String user = "tabs-" + System.nanoTime();
        UserInfo.getInstance().setUserid(user);
        Activity home = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        Robolectric.buildActivity(ActivityTabActivity.class,
                route(home, ActivityTabActivity.AROUTER_PATH, ActivityTabActivity.EXTRA_DEFAULT_ITEM, 0)).setup();
        Set<String> statuses = new TreeSet<>();
        DesktopServer.waitFor(() -> {
            statuses.clear();
            try {
                for (JsonElement e : DesktopServer.get("__log").getAsJsonArray()) {
                    String query = e.getAsJsonObject().get("query").getAsString();
                    if (e.getAsJsonObject().get("path").getAsString().equals("/activity4App/list4MyApply") && query.contains("userId=" + user)) {
                        statuses.add(query.replaceAll(".*status=(\\d+).*", "$1"));
                    }
                }
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
            return statuses.size() >= 3;
        });
        UserInfo.getInstance().setUserid("");
        assertFalse(statuses.contains("0"));
        assertTrue(statuses.toString(), statuses.containsAll(Set.of("1", "2", "3")));
    }

    @Test
    public void regionPickerStartsAtTheStoredAreasAndEndsAtAStreet() throws Exception {
        Activity host = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        AreaEntity[][] picked = new AreaEntity[1][];
        AddressSelectDialog dialog = new AddressSelectDialog(host, new Long[]{110000L, 110100L, 110101L})
                .setOnAddressSelectedListener((d, province, city, county, street) -> picked[0] = new AreaEntity[]{province, city, county, street});
        dialog.show();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        DesktopServer.waitFor(() -> list.getAdapter().getCount() > 0 && "东华门街道".equals(list.getAdapter().getItem(0)));
        list.performItemClick(null, 0, 0);
        assertEquals("北京市 北京市 东城区 东华门街道", picked[0][0].getAreaName() + " " + picked[0][1].getAreaName() + " "
                + picked[0][2].getAreaName() + " " + picked[0][3].getAreaName());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
