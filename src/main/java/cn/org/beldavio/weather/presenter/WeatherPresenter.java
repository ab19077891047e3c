package cn.org.beldavio.weather.presenter;

import android.net.Uri;

import com.google.gson.Gson;

import java.util.List;

import cn.org.beldavio.utils.bean.WeatherInfoBeanNew;
import cn.org.beldavio.utils.http.RxAndroidOkhttp;
import cn.org.beldavio.weather.config.Config;
import cn.org.beldavio.weather.view.WeatherView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks HeWeather's s6 API (Config.Url, Config.key) for a city's weather and hands the reply to the view;
 * a reply whose status is not "ok" (an unknown city, a refused key) and a failed request go to showError.
 */
public class WeatherPresenter {
    private final WeatherView view;

    public WeatherPresenter(WeatherView view) {
        this.view = view;
    }

    public void getWeatherInfo(String city) {
        view.showProgressDialog();
        String url = Config.Url + "location=" + Uri.encode(city == null ? "" : city) + "&key=" + Uri.encode(Config.key);
        RxAndroidOkhttp.getInstance().get(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    view.hideProgressDialog();
                    List<WeatherInfoBeanNew.HeWeather6Bean> entries = new Gson().fromJson(json, WeatherInfoBeanNew.class).getHeWeather6();
                    String status = entries.isEmpty() ? "no data" : entries.get(0).getStatus();
                    if ("ok".equals(status)) {
                        view.getWeatherInfo(json);
                    } else {
                        view.showError(status);
                    }
                }, e -> {
                    view.hideProgressDialog();
                    view.showError(String.valueOf(e.getMessage()));
                });
    }
}
