/*
 * Application entry point that runs the base setup first and then gives the application context to
 * three utility initializers before any activity starts.
 */
package cn.org.beldavio.weather;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.utils.Utils;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxTool;

public class WeatherApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        RxTool.init(this);
        RxLogTool.init(this);
        Utils.init(this);
    }
}
