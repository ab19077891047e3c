package cn.org.beldavio.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.utils.bean.WeatherInfoBeanNew;
import cn.org.beldavio.weather.presenter.WeatherPresenter;
import cn.org.beldavio.weather.view.WeatherView;

/** The weather of a city, asked of HeWeather's s6 API (the replacement server), as the weather screens read it. */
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
        for (int i = 0; i < 500 && json == null && error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("show", "hide"), calls);
    }

    @Test
    public void aCityGetsItsForecastInTheS6Shape() throws InterruptedException {
        ask("北京");
        assertNull(error);
        WeatherInfoBeanNew.HeWeather6Bean weather = new Gson().fromJson(json, WeatherInfoBeanNew.class).getHeWeather6().get(0);
        assertEquals("北京", weather.getBasic().getParent_city());
        assertTrue(weather.getDaily_forecast().size() >= 6);
        assertTrue(weather.getDaily_forecast().get(0).getDate().matches("\\d{4}-\\d{2}-\\d{2}"));
        Integer.parseInt(weather.getDaily_forecast().get(5).getTmp_max());
        assertTrue(weather.getHourly().get(0).getTime().split(" ")[1].matches("\\d{2}:00"));
        assertTrue(weather.getLifestyle().size() >= 8);
        Integer.parseInt(weather.getNow().getTmp());
    }

    @Test
    public void noCityIsAnError() throws InterruptedException {
        ask("");
        assertNull(json);
        assertEquals("unknown location", error);
    }
}
