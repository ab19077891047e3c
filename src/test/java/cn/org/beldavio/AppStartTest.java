/*
 * Checks under Robolectric that the manifest's Application is a BaseApplication and is the same
 * instance BaseApplication.getContext returns. It then starts MobileMainActivity and expects its
 * layout to show the app_name string first.
 */
package cn.org.beldavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.launcher.MobileMainActivity;
import cn.org.beldavio.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsFromTheManifestAndOpensAScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(BaseApplication.class, app.getClass());
        // assertSame requires the very Application instance, not a wrapper or another context.
        assertSame(app, BaseApplication.getContext());

        MobileMainActivity activity = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        // android.R.id.content holds the inflated layout as its first child; the test expects that
        // layout's own first child to be a TextView.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
