/*
 * Shows the landscape home page: a grid of nine shortcut tiles plus a weather panel for the
 * device's current city. After location permission is granted, getLocation picks a provider and
 * feeds each fix through showLocation and updateVersion, which reverse-geocodes it to a city.
 * GetWeather then fetches that city's weather, and initData paints the panel and caches the parsed
 * result. Tile clicks go from title[i] to startIntent, which opens the matching app or routed
 * screen. Location updates are registered in getLocation and removed in onDestroyView.
 */
package cn.org.beldavio.mobile.desktop.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.base.SetText;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.adapter.RecycleViewAdapter;
import cn.org.beldavio.mobile.desktop.httphelp.WeatherHttp;
import cn.org.beldavio.utils.bean.WeatherInfoBeanNew;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxAppTool;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.LocationClient;
import com.example.library.AutoFlowLayout;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @Description 横屏的主页
 */
public class HomeFragment_Land extends BaseFragment {

    /**
     * Built in setAdapter from the title and img arrays and handed to the flow layout.
     */
    private RecycleViewAdapter adapter;
    private AutoFlowLayout mgridview;

    private WeatherHttp weatherHttp = new WeatherHttp();
    private ImageView mDesktopImg;
    private TextView mDesktopWd, mDesktopWeak;

    /**
     * Icons are matched to title by index, so both arrays must keep the same length and order; two
     * tiles share the application icon.
     */
    private int[] img = {
            R.mipmap.camera,
            R.mipmap.photo,
            R.mipmap.contacts,
            R.mipmap.browser,
            R.mipmap.calculator,
            R.mipmap.application,
            R.mipmap.telephone,
            R.mipmap.application,
            R.mipmap.messagehome,};
    /**
     * The clicked tile's index selects from this array, and startIntent compares the text against
     * string resources, so a title that matches none of them opens nothing.
     */
    private String[] title = {
            "相机", "相册", "联系人", "浏览器", "计算器", "应用", "电话", "助理", "短信"};
    public LocationClient mLocClient = null; //定位服务客户端
    /**
     * Starts empty and is replaced by each parsed weather response; initData only caches it once
     * its HeWeather6 list has entries.
     */
    private WeatherInfoBeanNew bean = new WeatherInfoBeanNew();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initView must run before setAdapter because setAdapter attaches the adapter to
        // mgridview, which initView finds.
        View view = inflateView(inflater, container);
        initView(view);
        CheckPermission();
        setAdapter(view);
        return view;
    }

    /**
     * The landscape layout; the portrait home page (HomeFragment) gives its own, with the same views.
     */
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.desktop_main_left_land, container, false);
    }

    private void initView(View view) {
        mgridview = view.findViewById(R.id.afl_cotent);

        mDesktopImg = view.findViewById(R.id.desktop_img);
        mDesktopWd = view.findViewById(R.id.desktop_wd);
        mDesktopWeak = view.findViewById(R.id.desktop_weak);
    }

    private void  initData(WeatherInfoBeanNew wibn){
        // Only the first HeWeather6 entry and its first daily forecast are read; the date and day
        // condition come from that forecast, and the temperature comes from the current reading.
        WeatherInfoBeanNew.HeWeather6Bean heWeather6Bean = wibn.getHeWeather6().get(0);
        String date = heWeather6Bean.getDaily_forecast().get(0).getDate();
        mDesktopWeak.setText(SetText.getWeek(date) + "    " + SetText.DateSplit(date));
        SetText.SetImg(heWeather6Bean.getDaily_forecast().get(0).getCond_txt_d(),mDesktopImg);
        // The current temperature is shown as the raw value followed by a degree sign and C, for
        // example 23 becomes "23 °C".
        mDesktopWd.setText(heWeather6Bean.getNow().getTmp() + " \u00B0C");
        Gson gson = new Gson();
        // bean is the same object as wibn here, because onNext assigns the field before calling
        // this method.
        if (bean.getHeWeather6().size() != 0) {
            String weatherInfoBean = gson.toJson(bean);
            // The whole response is stored as JSON in shared preferences, so other code can read
            // the last weather without fetching it again.
            RxSPTool.putString(BaseApplication.getContext(), "lehe_weather", weatherInfoBean);
        }
    }

    private void setAdapter(View view) {
        adapter = new RecycleViewAdapter(title, img, getActivity()) {
            @Override
            public Object getItem(int i) {
                return super.getItem(i);
            }
        };
        mgridview.setAdapter(adapter);
        // Clicks carry the tile index, which onitemclick maps back to a title.
        mgridview.setOnItemClickListener(onitemclick);
    }

    public AutoFlowLayout.OnItemClickListener onitemclick = new AutoFlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(int i, View v) {
            // The index comes from the flow layout and matches the order of the title array.
            startIntent(title[i]);
        }
    };

    private void startIntent(String tip) {
        if (tip.equals(getString(R.string.xj))) {
            // The camera and gallery tiles launch whatever package name is stored in shared
            // preferences under their keys, not a fixed app.
            RxAppTool.launchApp(BaseApplication.getContext(), RxSPTool.getString(BaseApplication.getContext(), "xiangji"));
        } else if (tip.equals(getString(R.string.xc))) {
            RxAppTool.launchApp(BaseApplication.getContext(), RxSPTool.getString(BaseApplication.getContext(), "xiangce"));
        } else if (tip.equals(getString(R.string.yy))) {
            // The apps tile opens AllAppsFragment through RxActivityTool; the remaining tiles
            // navigate to ARouter paths.
            RxActivityTool.skipActivity(getContext(), AllAppsFragment.class);
        } else if (tip.equals(getString(R.string.jsq))) {
            ARouter.getInstance().build("/cal/calculator").navigation(getContext());
        } else if (tip.equals(getString(R.string.dh))) {
            ARouter.getInstance().build("/spe/speeddial").navigation(getContext());
        } else if (tip.equals(getString(R.string.zl))) {
            ARouter.getInstance().build("/speech/speechActivity").navigation(getContext());
        } else if (tip.equals(getString(R.string.dx))) {
            ARouter.getInstance().build("/mes/message").navigation(getContext());
        } else if (tip.equals(getString(R.string.lxr))) {
            ARouter.getInstance().build("/add/addressbook").navigation(getContext());
        } else if (tip.equals(getString(R.string.internet_name))) {
            ARouter.getInstance().build("/int/internet").navigation(getContext());
        }
    }

    // 获取天气信息
    private void GetWeather(String city) {
        // The request runs on the IO scheduler and results come back on the main thread, so onNext
        // can update the views directly.
        weatherHttp.getWeatherInfo(city).
                subscribeOn(Schedulers.io()).
                onBackpressureBuffer().
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the panel keeps whatever it showed before.
                        RxLogTool.e(e.toString());
                    }

                    @Override
                    public void onNext(String json) {

                        RxLogTool.d(" ", json);
                        Gson gson = new Gson();
                        // Each successful response replaces the bean field before the views are
                        // painted.
                        bean = gson.fromJson(json, WeatherInfoBeanNew.class);
                        initData(bean);

                    }
                });

    }

    // 获取位置信息
    private void updateVersion(String latitude, String longitudea) {
        //纬度
        String latitude1 = latitude;
        //经度
        String longitude = longitudea;

        String city = "";

        Geocoder geocoder = new Geocoder(BaseApplication.getContext());
        //一个数组，返回形式的位置信息
        List<Address> addresses = null;

        //参数一和参数二是经纬度，参数三是定位的数量，通常是1个。
        try {

            // Latitude and longitude arrive as strings and are parsed back to doubles, and at most
            // one address is asked for; on an IOException, addresses stays null and no city is
            // found.
            addresses = geocoder.getFromLocation(Double.parseDouble(latitude1), Double.parseDouble(longitude), 1);
        } catch (IOException e) {

            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0) {

            // Each address overwrites city and the stored province, so the last entry in the list
            // wins.
            for (int i = 0; i < addresses.size(); i++) {
                city = addresses.get(i).getLocality();
                // The province, for the net radio's local stations (NationalAndNetworkTagActivity).
                RxSPTool.putString(BaseApplication.getContext(), "citycode", addresses.get(i).getAdminArea());
            }
        }
        // Weather is fetched and the city saved only when geocoding produced a non-empty locality,
        // so a failed lookup leaves the panel and the stored city unchanged.
        if (!TextUtils.isEmpty(city)) {
            GetWeather(city);
            RxSPTool.putString(BaseApplication.getContext(), "lehe_city", city);
        }

    }

    @SuppressLint("MissingPermission")
    public void getLocation() {
        //获取地理位置管理器
        LocationManager locationManager = (LocationManager) BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE);

        // 获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        String locationProvider;

        // GPS is preferred over the network provider; with neither enabled, the method toasts and
        // returns without registering for updates.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            RxToast.showToastShort("没有可用的位置提供器");
            RxLogTool.d(" 没有可用的位置提供器  ");
            return;
        }
        //获取Location
        Location location = locationManager.getLastKnownLocation(locationProvider);
        RxLogTool.d(" location=" + location);
        // Afterwards, updates are requested at a minimum interval of 3000 ms and 1 m, and each
        // update repeats geocoding and the weather fetch.
        if (location != null) {
            //不为空,显示地理位置经纬度
            showLocation(location);
        }
        //监视地理位置变化
        locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);

    }

    //构建位置监听器
    LocationListener locationListener = new LocationListener() {
        //位置变化时触发
        @Override
        public void onLocationChanged(Location location) {

            // Every fix goes through the same path as the last known location, so the weather
            // follows the device as it moves.
            showLocation(location);
        }

        //GPS状态变化时触发
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

            RxLogTool.d(" onStatusChanged  " + provider);
        }

        //GPS开启时触发
        @Override
        public void onProviderEnabled(String provider) {
            RxLogTool.d(" onProviderEnabled  " + provider);
        }

        //GPS禁用时触发
        @Override
        public void onProviderDisabled(String provider) {
            RxLogTool.d(" onProviderDisabled  " + provider);
        }
    };

    @Override
    public void onDestroyView() {
        LocationManager locationManager = (LocationManager) BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Removing the listener here stops updates from calling back into views that have been
        // destroyed.
        locationManager.removeUpdates(locationListener);
        super.onDestroyView();
    }

    //显示地理位置经度和纬度信息

    private void showLocation(Location location) {

        String address = "纬度：" + location.getLatitude() + "\n经度：" + location.getLongitude();
        // Coordinates are turned into decimal strings for updateVersion, which parses them back
        // into doubles.
        updateVersion(location.getLatitude() + "", location.getLongitude() + "");
    }

    // 检查权限
    private void CheckPermission() {
        RxPermissions.getInstance(BaseApplication.getContext())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // getLocation runs only when the permission request reports granted;
                        // otherwise a toast points the user to settings and no location work
                        // starts.
                        if (granted) {
                            getLocation();
                        } else {
                            // Oups permission denied
                            Toast.makeText(BaseApplication.getContext(), "您没有授权定位权限，请在设置中打开授权", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
