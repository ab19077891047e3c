/*
 * Tests WeatherPresenter through a WeatherView that records progress calls and keeps any JSON or
 * error it receives. ask() starts one request, then runs the main looper until the view has been
 * given either JSON or an error. It then requires exactly one show followed by one hide.
 */
package cn.org.beldavio.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.weather.presenter.WeatherPresenter;
import cn.org.beldavio.weather.view.WeatherView;

/** A place HeWeather's s6 API (the replacement server) does not know is an error for the weather screens, after the progress is hidden. */
@RunWith(RobolectricTestRunner.class)
public class WeatherPresenterTest {
    private final List<String> calls = new ArrayList<>();
    private String json;
    private String error;
    private final WeatherView view = new WeatherView() {
        public void getWeatherInfo(String info) { json = info; }
        public void showProgressDialog() { calls.add("show"); }
        public void hideProgressDialog() { calls.add("hide"); }
        public void showError(String msg) { error = msg; }
    };

    private void ask(String city) throws InterruptedException {
        new WeatherPresenter(view).getWeatherInfo(city);
        // This allows up to 500 rounds of 20 ms, about 10 s. Idling the main looper lets callbacks
        // posted there reach the view.
        for (int i = 0; i < 500 && json == null && error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This check also runs when the loop ends by timeout, so a request that never finishes
        // fails here.
        assertEquals(List.of("show", "hide"), calls);
    }

    @Test
    public void noCityIsAnError() throws InterruptedException {
        ask("");
        assertNull(json);
        assertEquals("unknown location", error);
    }
}
