/*
 * Shows a multi-day forecast from a weather JSON string that the caller passes in the "bean"
 * intent extra. initview binds all views and then parses the string with Gson. Settext copies the
 * first HeWeather6 entry's daily forecasts into listDailyForecast, which the chart reads through
 * getListHigh and getListLow. It then hands the bean to SetText and the two grid adapters for the
 * rest of the screen. The views must be bound before the parse, because Settext writes into them
 * straight away.
 */
package cn.org.beldavio.weather.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.SetText;
import cn.org.beldavio.utils.bean.WeatherInfoBeanNew;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.weather.R;
import cn.org.beldavio.weather.adapter.GridView_HourAdapter;
import cn.org.beldavio.weather.adapter.GrideviewAdapter;

import com.google.gson.Gson;
import com.kaku.wcv.WeatherChartView;

import java.util.ArrayList;
import java.util.List;

public class WeatherMainActivity extends BaseActivity {
    //日期
    private TextView dataone, datatwo, datathree, datafour, datafive, datasix;
    //天气
    private TextView weakone, weaktwo, weakthree, weakfour, weakfive, weaksix;
    //曲线图
    private WeatherChartView lineChar;

    private GridView mygridview;
    //天气图片
    private ImageView tianqiimgone, tianqiimgtwo, tianqiimgthree, tianqiimgfour, tianqiimgfive, tianqiimgsix;
    //生活建议
    private TextView text2;
    private GridView grid;
    private LinearLayout day;

    private String beanparms;
    //数据源
    private List<WeatherInfoBeanNew.HeWeather6Bean.DailyForecastBean> listDailyForecast = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_activity_main);

        initview();


    }

    public void initview() {
        day = (LinearLayout) this.findViewById(R.id.day);

        dataone = (TextView) this.findViewById(R.id.dataone);
        weakone = (TextView) this.findViewById(R.id.weakone);
        datatwo = (TextView) this.findViewById(R.id.datatwo);
        weaktwo = (TextView) this.findViewById(R.id.weaktwo);
        datathree = (TextView) this.findViewById(R.id.datathree);
        weakthree = (TextView) this.findViewById(R.id.weakthree);
        datafour = (TextView) this.findViewById(R.id.datafour);
        weakfour = (TextView) this.findViewById(R.id.weakfour);
        datafive = (TextView) this.findViewById(R.id.datafive);
        weakfive = (TextView) this.findViewById(R.id.weakfive);
        datasix = (TextView) this.findViewById(R.id.datasix);
        weaksix = (TextView) this.findViewById(R.id.weaksix);

        lineChar = (WeatherChartView) this.findViewById(R.id.line_char);
        grid = (GridView) this.findViewById(R.id.grid);
        mygridview = (GridView) this.findViewById(R.id.mygridview);
        text2 = (TextView) this.findViewById(R.id.text2);
        tianqiimgone = (ImageView) this.findViewById(R.id.tianqiimgone);
        tianqiimgtwo = (ImageView) this.findViewById(R.id.tianqiimgtwo);
        tianqiimgthree = (ImageView) this.findViewById(R.id.tianqiimgthree);
        tianqiimgfour = (ImageView) this.findViewById(R.id.tianqiimgfour);
        tianqiimgfive = (ImageView) this.findViewById(R.id.tianqiimgfive);
        tianqiimgsix = (ImageView) this.findViewById(R.id.tianqiimgsix);


        // The extra must hold the JSON text of a WeatherInfoBeanNew with at least one HeWeather6
        // entry, because Settext reads index 0.
        beanparms = getIntent().getStringExtra("bean");
        getWeatherInfo(beanparms);

    }

    private void getWeatherInfo(String info) {
        RxLogTool.d("", "  info=" + info);

        Gson gson = new Gson();

        WeatherInfoBeanNew bean = gson.fromJson(info, WeatherInfoBeanNew.class);
        Settext(bean);
    }

    private void
    Settext(WeatherInfoBeanNew bean) {


        WeatherInfoBeanNew.HeWeather6Bean heWeather6Bean = bean.getHeWeather6().get(0);
        // Cleared before copying, so a second call does not add its days after the previous ones.
        listDailyForecast.clear();
        for (int i = 0; i < heWeather6Bean.getDaily_forecast().size(); i++) {
            listDailyForecast.add(heWeather6Bean.getDaily_forecast().get(i));
        }

        WeatherChartView lineChar = (WeatherChartView) this.findViewById(R.id.line_char);
        // The chart takes six values, so the daily forecast needs at least six entries with
        // whole-number temperatures; otherwise getListHigh(5) throws.
        lineChar.setTempDay(new int[]{getListHigh(0), getListHigh(1), getListHigh(2),
                getListHigh(3), getListHigh(4), getListHigh(5), });
        lineChar.setTempNight(new int[]{getListLow(0), getListLow(1), getListLow(2),
                getListLow(3), getListLow(4), getListLow(5),});
        // Redraw so the chart paints the new arrays.
        lineChar.invalidate();

        SetText.SetDay(dataone, datatwo, datathree, datafour, datafive, datasix, bean);
        SetText.SetWeak(weakone, weaktwo, weakthree, weakfour, weakfive, weaksix, bean);
        SetText.SetTianQiImgArray(tianqiimgone, tianqiimgtwo, tianqiimgthree, tianqiimgfour, tianqiimgfive, tianqiimgsix, bean);


        mygridview.setAdapter(new GrideviewAdapter(this,bean));


        // Hourly forecasts go into their own horizontally sized grid; see setGridView.
        setGridView(bean);

        // Joins the tips at indexes 0, 1, 5, 6 and 7. If any of them is missing, the catch shows
        // only tip 1, or tip 0 when it is the only one.
        if (bean.getHeWeather6().get(0).getLifestyle().size() > 0) {
            try {
                text2.setText(bean.getHeWeather6().get(0).getLifestyle().get(0).getTxt()+"\n"+
                        bean.getHeWeather6().get(0).getLifestyle().get(1).getTxt()
                +"\n"+(bean.getHeWeather6().get(0).getLifestyle().get(5).getTxt())+"\n"+
                        bean.getHeWeather6().get(0).getLifestyle().get(6).getTxt()+"\n"+
                        bean.getHeWeather6().get(0).getLifestyle().get(7).getTxt());
            } catch (Exception e) {
                text2.setText(bean.getHeWeather6().get(0).getLifestyle().get(
                        Math.min(1, bean.getHeWeather6().get(0).getLifestyle().size() - 1)).getTxt());
            }

        }


    }

    // 获取今天到5天后每天最高气温
    private int getListHigh(int index) {
        // Forecast temperatures arrive as strings. parseInt needs a plain integer such as "28" and
        // throws on anything else.
        return Integer.parseInt(listDailyForecast.get(index).getTmp_max());
    }

    // 获取今天到5天后每天最低气温
    private int getListLow(int index) {
        return Integer.parseInt(listDailyForecast.get(index).getTmp_min());
    }

    private void setGridView(WeatherInfoBeanNew bean) {
        // One grid column per hourly forecast, laid out in a single row.
        int size = bean.getHeWeather6().get(0).getHourly().size();

        DisplayMetrics dm2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm2);
        float density = dm2.density;
        // Width in pixels is 104 dp per column: 100 dp for the column plus room for spacing. With
        // 8 hourly entries at density 2 this gives 8*104*2 = 1664 px, with columns of 200 px.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) (size * 104 * density), LinearLayout.LayoutParams.MATCH_PARENT);

        grid.setLayoutParams(param);
        grid.setColumnWidth((int) (100 * density));
        grid.setHorizontalSpacing(2);
        // NO_STRETCH keeps the columns at their fixed width instead of spreading them across the
        // row.
        grid.setStretchMode(GridView.NO_STRETCH);
        grid.setNumColumns(size);
        GridView_HourAdapter grid_hour_adapter = new GridView_HourAdapter(this,bean);
        grid.setAdapter(grid_hour_adapter);
    }

}
