package cn.org.beldavio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.DesktopMainActivity;
import cn.org.beldavio.mobile.desktop.fragment.RightFragment;
import cn.org.beldavio.mobile.desktop.fragment.ToolFragment;

/** Test helpers: the launcher home where the device is, a tool opened from its tools page as a user opens it, waiting for replies. */
public final class LauncherHome {
    private LauncherHome() {
    }

    /** The platform's geocoder, a network lookup (tests name it in @Config(shadows)): every place lies in the city of locateIn. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        static String province, city;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea(province);
            address.setLocality(city);
            return List.of(address);
        }
    }

    /** The device finds itself in this city: location permission granted, a GPS fix, the geocoder's answer. */
    public static void locateIn(String province, String city) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        CityGeocoder.province = province;
        CityGeocoder.city = city;
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The launcher home, as the app starts it. */
    public static DesktopMainActivity home() {
        return opened(Robolectric.buildActivity(DesktopMainActivity.class).setup());
    }

    /** The launcher as the system starts it, by the HOME intent; the caller ends it. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> byHomeIntent() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return Robolectric.buildActivity((Class<Activity>) Class.forName(info.activityInfo.name), intent).setup();
    }

    /** Ends the screens opened here, last first (tests call it @After), so what they keep in statics or threads ends with the test. */
    public static void close() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
    }

    private static <T extends Activity> T opened(ActivityController<T> screen) {
        opened.add(screen);
        return screen.get();
    }

    /** Turns the home to its tools page, taps the tile with this label and opens the screen it starts. */
    public static <T extends Activity> T open(DesktopMainActivity home, String label, Class<T> screen) {
        RightFragment right = find(home.getSupportFragmentManager().getFragments().toArray(new Fragment[0]), RightFragment.class);
        right.getView().findViewById(R.id.tv_tab_2).performClick();
        ViewGroup tiles = find(right.getChildFragmentManager().getFragments().toArray(new Fragment[0]), ToolFragment.class)
                .getView().findViewById(R.id.afl_cotent);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (label.contentEquals(((TextView) tiles.getChildAt(i).findViewById(R.id.tile_title)).getText())) {
                tiles.getChildAt(i).performClick();
            }
        }
        return next(home, screen);
    }

    /** The screen that this one started, opened. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertTrue(screen.getSimpleName() + " not started: " + started, started != null && screen.getName().equals(started.getComponent().getClassName()));
        return opened(Robolectric.buildActivity(screen, started).setup());
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static <T> T find(Fragment[] fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
