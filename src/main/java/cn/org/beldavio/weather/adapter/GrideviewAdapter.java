/*
 * Fills a fixed six-cell grid of current conditions, each cell a label and a value taken from the
 * now block of the first HeWeather6 entry. getView picks the pair by position and writes it
 * through settext. getItem and getItemId carry no data.
 */
package cn.org.beldavio.weather.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.beldavio.utils.bean.WeatherInfoBeanNew;
import cn.org.beldavio.weather.R;

public class GrideviewAdapter extends BaseAdapter {
    private WeatherInfoBeanNew list =new  WeatherInfoBeanNew();
    private Activity activity;
    public GrideviewAdapter(Activity activity, WeatherInfoBeanNew list) {
        this.activity=activity;
        this.list=list;
    }

    @Override
    public int getCount() {
        // Fixed at six cells, matching switch cases 0 to 5; any other position would leave the
        // inflated labels untouched.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v=View.inflate(activity, R.layout.grideviewitem, null);
        ImageView imageView=v.findViewById(R.id.imageView);
        TextView key=v.findViewById(R.id.key);
        TextView value=v.findViewById(R.id.value);
        switch (position) {
            case 0:
                // Cell 0 uses the wind direction itself as the label, with the wind scale plus the
                // grade suffix 级 as the value.
                settext(key, value, list.getHeWeather6().get(0).getNow().getWind_dir(),list.getHeWeather6().get(0).getNow().getWind_sc()+"级");
                break;
            case 1:
                // The labels are feels-like temperature, humidity, visibility in kilometres,
                // precipitation and pressure in hectopascals.
                settext(key, value, "体感温度", list.getHeWeather6().get(0).getNow().getFl()+"°");
                break;
            case 2:
                settext(key, value, "湿度", list.getHeWeather6().get(0).getNow().getHum()+"%");
                break;
            case 3:
                settext(key, value, "能见度", list.getHeWeather6().get(0).getNow().getVis()+"千米");
                break;
            case 4:
                // Precipitation is shown as returned, with no unit appended.
                settext(key, value, "降水量", list.getHeWeather6().get(0).getNow().getPcpn());
                break;
            case 5:
                settext(key, value, "气压", list.getHeWeather6().get(0).getNow().getPres()+"百帕");
                break;
        }

        return v;

    }

    /**
     * Writes the label, then the value, into the two views.
     */
    private void settext(TextView key ,TextView value, String k, String v){
        key.setText(k);
        value.setText(v);
    }
}
