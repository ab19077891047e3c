/*
 * Drives the launcher home and weather screens under Robolectric, with LauncherHome.CityGeocoder
 * as a shadow, and compares what they show with the same city's weather fetched directly from the
 * server. expected() builds its strings in the same order that shown() reads them from a screen,
 * so assertShows can poll with LauncherHome.waitFor until the two lists are equal. Icons are
 * compared by the resource id each drawable was created from. iconOf gets the expected id by
 * running SetText.SetImg on a fresh ImageView. LauncherHome.close() runs after each test.
 */
package cn.org.beldavio.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.LauncherHome;
import cn.org.beldavio.base.SetText;
import cn.org.beldavio.mobile.desktop.activity.DesktopMainActivity;
import cn.org.beldavio.weather.activity.CityListActivity;
import cn.org.beldavio.weather.activity.Weather_HomeActivity;
import cn.org.beldavio.weather.widget.ContactItemInterface;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** City weather from the launcher home: the located city's on the home page and the weather tile, another picked from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LauncherHome.CityGeocoder.class)
public class WeatherJobsTest {
    /**
     * The three arrays are parallel: index i gives the condition text, icon and temperature views
     * of forecast row i.
     */
    private static final int[] CONDITIONS = {R.id.moreone_text, R.id.moretwo_text, R.id.morethree_text, R.id.morefour_text, R.id.morefive_text, R.id.moresix_text};
    private static final int[] ICONS = {R.id.moreone_img, R.id.moretwo_img, R.id.morethree_img, R.id.morefour_img, R.id.morefive_img, R.id.moresix_img};
    private static final int[] TEMPERATURES = {R.id.weather_moreonewd, R.id.weather_moretwowd, R.id.weather_morethreewd,
            R.id.weather_morefourwd, R.id.weather_morefivewd, R.id.weather_moresixwd};

    @After
    public void closeHome() {
        LauncherHome.close();
    }

    /** The replacement server's weather of a city, asked directly. */
    private static JsonObject weatherOf(String city) throws Exception {
        // The first element of the response's "HeWeather6" array holds the city's weather. A
        // failed call, or a missing array or field, throws and fails the test instead of
        // returning.
        Request request = new Request.Builder().url("https://free-api.heweather.com/s6/weather?location=" + city + "&key=k").build();
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string())
                .getAsJsonObject().getAsJsonArray("HeWeather6").get(0).getAsJsonObject();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int icon(Activity screen, int id) {
        // getCreatedFromResId compares icons by the resource they were loaded from, so two
        // distinct Drawable objects from one image resource count as equal.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int iconOf(String condition) {
        // A throwaway view gives the id that SetText.SetImg chooses for this condition text,
        // without needing to know the mapping here.
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        SetText.SetImg(condition, view);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** What the weather screen shows: city, today's condition, temperature and icon, tomorrow's date, the six forecast rows. */
    private static List<String> shown(Activity screen) {
        // Icon ids are turned into strings so everything fits one List<String>. Each position must
        // line up with the matching entry in expected().
        List<String> shown = new ArrayList<>(List.of(text(screen, R.id.weather_city), text(screen, R.id.weather_tq),
                text(screen, R.id.weather_degree), "" + icon(screen, R.id.weather_img), text(screen, R.id.weather_moretwotxt)));
        for (int i = 0; i < 6; i++) {
            shown.addAll(List.of(text(screen, CONDITIONS[i]), "" + icon(screen, ICONS[i]), text(screen, TEMPERATURES[i])));
        }
        return shown;
    }

    /** The same, made from the server's weather of the city. */
    private static List<String> expected(String city) throws Exception {
        JsonObject weather = weatherOf(city), now = weather.getAsJsonObject("now");
        JsonArray days = weather.getAsJsonArray("daily_forecast");
        String tomorrow = days.get(1).getAsJsonObject().get("date").getAsString();
        // Worked numbers: a "tmp" of "18" is expected as "18°". The fifth entry uses
        // daily_forecast[1], so the screen's weather_moretwotxt is checked against tomorrow, with
        // two spaces between week and date.
        List<String> expected = new ArrayList<>(List.of(city, now.get("cond_txt").getAsString(), now.get("tmp").getAsString() + "°",
                "" + iconOf(now.get("cond_txt").getAsString()), SetText.getWeek(tomorrow) + "  " + SetText.DateSplit(tomorrow)));
        // The forecast rows start at index 0, which is today, so daily_forecast needs at least six
        // entries or get(i) throws. For example, a tmp_max of "25" and a tmp_min of "16" give "25°
        // 16°".
        for (int i = 0; i < 6; i++) {
            JsonObject day = days.get(i).getAsJsonObject();
            expected.addAll(List.of(day.get("cond_txt_d").getAsString(), "" + iconOf(day.get("cond_txt_d").getAsString()),
                    day.get("tmp_max").getAsString() + "°  " + day.get("tmp_min").getAsString() + "°"));
        }
        return expected;
    }

    /** The weather screen comes to show the server's weather of this city. */
    private static void assertShows(Activity screen, String city) throws Exception {
        List<String> expected = expected(city);
        // expected is fetched once, before the wait, so each poll compares the screen against a
        // fixed list rather than calling the server again.
        LauncherHome.waitFor(() -> expected.equals(shown(screen)));
    }

    @Test
    public void homeAndWeatherTileShowTheLocatedCitysWeather() throws Exception {
        // The location is set before home() creates the home page.
        LauncherHome.locateIn("浙江省", "杭州");
        DesktopMainActivity home = LauncherHome.home();
        JsonObject weather = weatherOf("杭州"), today = weather.getAsJsonArray("daily_forecast").get(0).getAsJsonObject();
        // The home temperature carries a space and a unit, for example "18 °C". Waiting for it
        // means the date and icon checks below run only after the home page has shown the weather.
        LauncherHome.waitFor(() -> text(home, R.id.desktop_wd).equals(weather.getAsJsonObject("now").get("tmp").getAsString() + " °C"));
        // The home page joins week and date with four spaces, not the weather screen's two. It
        // uses today's daily_forecast entry, and its icon comes from the daytime condition
        // cond_txt_d, not now.cond_txt.
        assertEquals(SetText.getWeek(today.get("date").getAsString()) + "    " + SetText.DateSplit(today.get("date").getAsString()), text(home, R.id.desktop_weak));
        assertEquals(iconOf(today.get("cond_txt_d").getAsString()), icon(home, R.id.desktop_img));
        assertShows(LauncherHome.open(home, "天气", Weather_HomeActivity.class), "杭州");
    }

    /** Types into the city list's search box; the rows it then shows. */
    private static List<String> search(CityListActivity list, String text) throws InterruptedException {
        // search keeps the current adapter object and waits until a different one is set. The wait
        // therefore depends on the list installing a new adapter for each search text.
        ListView rows = list.findViewById(R.id.listview);
        Object before = rows.getAdapter();
        ((EditText) list.findViewById(R.id.input_search_query)).setText(text);
        LauncherHome.waitFor(() -> rows.getAdapter() != before);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            names.add(((ContactItemInterface) rows.getAdapter().getItem(i)).getDisplayInfo());
        }
        return names;
    }

    @Test
    public void aCityPickedByPinyinOrNameIsShownAndKept() throws Exception {
        LauncherHome.locateIn("浙江省", "杭州");
        DesktopMainActivity home = LauncherHome.home();
        // This waits only until the home temperature is filled in, whatever its value, before the
        // weather screen is opened.
        LauncherHome.waitFor(() -> text(home, R.id.desktop_wd).length() > 0);
        Weather_HomeActivity weather = LauncherHome.open(home, "天气", Weather_HomeActivity.class);
        weather.findViewById(R.id.weather_city).performClick();
        CityListActivity list = LauncherHome.next(weather, CityListActivity.class);
        assertEquals("杭州", text(list, R.id.city));
        // The test hands the list's result back to the weather screen itself. A cancel with no
        // data must leave the city unchanged.
        shadowOf(weather).receiveResult(list.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals("杭州", text(weather, R.id.weather_city));

        weather.findViewById(R.id.weather_city).performClick();
        list = LauncherHome.next(weather, CityListActivity.class);
        // " bei " shows that surrounding spaces are tolerated. "NAN" shows that case is ignored
        // and that a match can sit anywhere in the pinyin: 济南 matches through its second syllable,
        // and results come in the order asserted.
        assertEquals(List.of("北京"), search(list, " bei "));
        assertEquals(List.of("广州"), search(list, "广"));
        assertEquals(List.of("济南", "南昌", "南京", "南宁"), search(list, "NAN"));
        ((ListView) list.findViewById(R.id.listview)).performItemClick(null, 2, 2);
        shadowOf(weather).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertShows(weather, "南京");
        // A weather screen opened again from home also shows 南京, so the pick outlasts the screen
        // it was made on.
        assertShows(LauncherHome.open(home, "天气", Weather_HomeActivity.class), "南京");
    }
}
