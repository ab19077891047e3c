/*
 * Feeds an hourly forecast strip in which each cell shows the hour, a condition icon and the
 * temperature for one entry of the hourly list of the first HeWeather6 element. Count, items and
 * views all read that same list, so the bean must hold at least one HeWeather6 entry with a
 * non-null hourly list.
 */
package cn.org.beldavio.weather.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.beldavio.base.SetText;
import cn.org.beldavio.utils.bean.WeatherInfoBeanNew;
import cn.org.beldavio.weather.R;

public class GridView_HourAdapter extends BaseAdapter{
    Activity context ;
    /**
     * The default instance is replaced by the constructor argument.
     */
    WeatherInfoBeanNew list = new WeatherInfoBeanNew() ;
    public GridView_HourAdapter(Activity context , WeatherInfoBeanNew list){
            this.list = list ;
            this.context = context ;
    }

    @Override
    public int getCount() {
        return list.getHeWeather6().get(0).getHourly().size();
    }

    @Override
    public Object getItem(int position) {
        return list.getHeWeather6().get(0).getHourly().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is not reused.
        View view = View.inflate(context,R.layout.weather_hour_weather,null);
        TextView weather_time = (TextView)view.findViewById(R.id.weather_time) ;
        ImageView weather_img = (ImageView) view.findViewById(R.id.weather_img) ;
        TextView weather_wendu = (TextView)view.findViewById(R.id.weather_wendu) ;
        // Keeps the text after the first space, so "d 13:00" shows "13:00"; a time string with no
        // space throws ArrayIndexOutOfBoundsException.
        weather_time.setText(list.getHeWeather6().get(0).getHourly().get(position).getTime().split(" ")[1]);
        SetText.SetImg( list.getHeWeather6().get(0).getHourly().get(position).getCond_txt(),weather_img );
        // Appends a degree sign to the raw temperature string.
        weather_wendu.setText(list.getHeWeather6().get(0).getHourly().get(position).getTmp()+"°");
        return view;

    }
}
