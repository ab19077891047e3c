package cn.org.beldavio.mobile.desktop.httphelp;

import android.net.Uri;

import cn.org.beldavio.utils.http.RxAndroidOkhttp;
import cn.org.beldavio.weather.config.Config;

import rx.Observable;

/**
 * The home screen's weather: HeWeather's s6 answer (HeWeather6 JSON) for a city, as the weather screen asks it.
 */
public class WeatherHttp {
    public Observable<String> getWeatherInfo(String city) {
        return RxAndroidOkhttp.getInstance().get(Config.Url + "location=" + Uri.encode(city) + "&key=" + Uri.encode(Config.key));
    }
}
