package cn.org.beldavio.weather.view;

/**
 * What WeatherPresenter tells the weather screen.
 */
public interface WeatherView {
    /** The HeWeather s6 reply (JSON) for the city asked for. */
    void getWeatherInfo(String info);

    void showProgressDialog();

    void hideProgressDialog();

    void showError(String msg);
}
