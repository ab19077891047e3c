/*
 * Home weather screen that shows current conditions and a six-day outlook for one city. onCreate
 * binds the layout and creates the progress dialog and a WeatherPresenter. getData then either
 * renders cached JSON or asks the presenter, which answers through the WeatherView callbacks. Each
 * answer is cached and rendered by initData. Tapping the city name opens CityListActivity for a
 * result; the picked name comes back through onActivityResult and starts a new request.
 */
package cn.org.beldavio.weather.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.SetText;
import cn.org.beldavio.utils.bean.WeatherInfoBeanNew;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;
import cn.org.beldavio.weather.R;
import cn.org.beldavio.weather.databinding.WeatherHomeMainBinding;
import cn.org.beldavio.weather.presenter.WeatherPresenter;
import cn.org.beldavio.weather.view.WeatherView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;

/**
 * 描述:气象台活动类
 */

@Route(path = "/wea/weather")
public class Weather_HomeActivity extends BaseActivity implements WeatherView {


    /**
     * Binding for weather_home_main; initData writes every shown value through it.
     */
    private WeatherHomeMainBinding weatherHomeMainBinding;
    private ProgressDialog mProgressDialog;
    private WeatherPresenter userPresenter;
    /**
     * City read from preferences in getData. It is passed to the city list when the name is
     * tapped.
     */
    private String city = "";
    private String weatherinfo = "";

    /**
     * Last parsed weather, replaced on each render.
     */
    private WeatherInfoBeanNew bean;
    private BitmapDrawable drawable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the layout extends under a transparent status bar; older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT); // SDK21
        }

        weatherHomeMainBinding = DataBindingUtil.setContentView(this, R.layout.weather_home_main);
        // The dialog and the presenter must exist before getData, which may start a request right
        // away.
        mProgressDialog = new ProgressDialog(this);
        userPresenter = new WeatherPresenter(this);

        getData();


    }

    @SuppressLint("NewApi")
    private void initData(WeatherInfoBeanNew bean) {
        // Only the first HeWeather6 entry is read, and for today's values only its first daily
        // forecast.
        WeatherInfoBeanNew.HeWeather6Bean heWeather6Bean = bean.getHeWeather6().get(0);
        weatherHomeMainBinding.weatherCity.setText(heWeather6Bean.getBasic().getParent_city());


        String date = bean.getHeWeather6().get(0).getDaily_forecast().get(0).getDate();
        // SetText derives both the split date and its weekday from the same date string.
        weatherHomeMainBinding.weatherData.setText(SetText.DateSplit(date) + "  " + SetText.getWeek(date));

        weatherHomeMainBinding.weatherTq.setText(heWeather6Bean.getNow().getCond_txt());
        weatherHomeMainBinding.weatherDegree.setText(heWeather6Bean.getNow().getTmp() + "°");

        weatherHomeMainBinding.weatherTg.setText("体感" + heWeather6Bean.getNow().getFl() + "°");
        weatherHomeMainBinding.weatherZgwd.setText("最高" + bean.getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_max() + "°");
        weatherHomeMainBinding.weatherZdwd.setText("最低" + bean.getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_min() + "°");
        weatherHomeMainBinding.weatherFengli.setText(bean.getHeWeather6().get(0).getDaily_forecast().get(0).getWind_dir()
                + bean.getHeWeather6().get(0).getDaily_forecast().get(0).getWind_sc() + "级");
        weatherHomeMainBinding.weatherShidu.setText(heWeather6Bean.getNow().getHum() + "%");
        weatherHomeMainBinding.weatherQiya.setText("气压" + heWeather6Bean.getNow().getPres() + "hPa");

        // The weather icon is chosen from the current condition text.
        SetText.SetImg(heWeather6Bean.getNow().getCond_txt(), weatherHomeMainBinding.weatherImg);


        // SetText fills the six-day rows from the whole bean.
        SetText.SetWeak(weatherHomeMainBinding.weatherMoreonetxt, weatherHomeMainBinding.weatherMoretwotxt,
                weatherHomeMainBinding.weatherMorethreetxt, weatherHomeMainBinding.weatherMorefourtxt,
                weatherHomeMainBinding.weatherMorefivetxt, weatherHomeMainBinding.weatherMoresixtxt, bean);
        SetText.SetTianQiImgArray(weatherHomeMainBinding.moreoneImg, weatherHomeMainBinding.moretwoImg, weatherHomeMainBinding.morethreeImg, weatherHomeMainBinding.morefourImg, weatherHomeMainBinding.morefiveImg, weatherHomeMainBinding.moresixImg, bean);
        SetText.Setweather(weatherHomeMainBinding.moreoneText, weatherHomeMainBinding.moretwoText, weatherHomeMainBinding.morethreeText, weatherHomeMainBinding.morefourText, weatherHomeMainBinding.morefiveText, weatherHomeMainBinding.moresixText, bean);
        SetText.SetMaxorMinTmp(weatherHomeMainBinding.weatherMoreonewd, weatherHomeMainBinding.weatherMoretwowd, weatherHomeMainBinding.weatherMorethreewd, weatherHomeMainBinding.weatherMorefourwd, weatherHomeMainBinding.weatherMorefivewd, weatherHomeMainBinding.weatherMoresixwd, bean);

    }


    /**
     * Source order: cached weather JSON ("lehe_weather") is shown without a request. Otherwise the
     * saved city ("lehe_city") is fetched, and only then the "city" extra. The cache holds the
     * weather last shown here or on the home page, even when the saved city differs.
     */
    private void getData() {

        String intentCity = getIntent().getStringExtra("city");
        weatherinfo = RxSPTool.getString(BaseApplication.getContext(), "lehe_weather");
        city = RxSPTool.getString(BaseApplication.getContext(), "lehe_city");

        if (!TextUtils.isEmpty(weatherinfo)) {

            Gson gson = new Gson();
            bean = gson.fromJson(weatherinfo, WeatherInfoBeanNew.class);
            initData(bean);
        } else if (!TextUtils.isEmpty(city)) {
            userPresenter.getWeatherInfo(city);
        } else {
            userPresenter.getWeatherInfo(intentCity);

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        String citys;
        // Request code 0 matches startActivityForResult in onClick; the result code is not
        // checked. Leaving the list with its back button sets no result, so data is null and
        // nothing changes.
        if (requestCode == 0 && data != null) {
            try {
                citys = data.getStringExtra("citys");
                // The picked name is shown at once, before the request returns.
                weatherHomeMainBinding.weatherCity.setText(citys);
                // The old dialog is dismissed and replaced by one with a loading message;
                // showProgressDialog will show this new one.
                mProgressDialog.dismiss();
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("正在加载，请稍后..");
                userPresenter.getWeatherInfo(citys);
                RxLogTool.d(" onresult citys=" + citys);
            } catch (Exception e) {
                RxLogTool.d(" onresult e" + e);

            }
        }

    }

    /**
     * Presenter callback with the raw response JSON. It is parsed, shown and kept as the cached
     * weather, so a picked city is shown again on the next open.
     */
    @Override
    public void getWeatherInfo(String info) {
        RxLogTool.d("  info=" + info);
        RxSPTool.putString(BaseApplication.getContext(), "lehe_weather", info);

        Gson gson = new Gson();
        bean = null;
        bean = gson.fromJson(info, WeatherInfoBeanNew.class);
        initData(bean);

    }

    @Override
    public void showProgressDialog() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // hide keeps the dialog attached for reuse; it is dismissed only in onDestroy or when it
        // is replaced after a city pick.
        mProgressDialog.hide();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog window is not left attached to a
        // destroyed activity.
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {
        // Errors are only logged, and the screen keeps what it showed before.
        RxLogTool.d("showerror " + msg);
    }

    public void onClick(View view) {

        // Only the city name view opens the list.
        if (view.getId() == R.id.weather_city) {
            Intent intent = new Intent();
            // Sends the saved city, which the list shows on its button as a one-tap choice.
            intent.putExtra("city", city);
            //指定Activity
            intent.setClass(this, CityListActivity.class);
            startActivityForResult(intent, 0);
        }

    }


}
