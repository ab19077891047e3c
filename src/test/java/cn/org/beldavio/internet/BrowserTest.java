/*
 * Opens the browser screen through its ARouter route from the launcher's main activity, types
 * addresses into the URL field, taps Go and reads the last URL the WebView shadow loaded.
 */
package cn.org.beldavio.internet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.org.beldavio.launcher.MobileMainActivity;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Test
    public void loadsATypedAddress() {
        MobileMainActivity home = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        ARouter.getInstance().build("/int/internet").navigation(home);
        ShadowLooper.idleMainLooper();
        // The browser is built from the intent the navigation started, so it gets any extras the
        // route added.
        Activity browser = Robolectric.buildActivity(InternetActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        ((EditText) browser.findViewById(R.id.etUrl)).setText("api.service.example/news");
        browser.findViewById(R.id.btnGo).performClick();
        WebView page = browser.findViewById(R.id.webView);
        assertEquals("http://api.service.example/news", shadowOf(page).getLastLoadedUrl());

        ((EditText) browser.findViewById(R.id.etUrl)).setText("https://api.service.example/");
        browser.findViewById(R.id.btnGo).performClick();
        assertEquals("https://api.service.example/", shadowOf(page).getLastLoadedUrl());
    }
}
