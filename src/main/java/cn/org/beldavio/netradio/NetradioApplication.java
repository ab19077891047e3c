/*
 * At application start, initialises the shared CommonRequest instance with an app key, a package
 * id and a secret, but only in the main process; the other lifecycle callbacks do nothing.
 */
package cn.org.beldavio.netradio;

import cn.org.beldavio.base.ApplicationDelegate;
import cn.org.beldavio.base.BaseApplication;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.util.BaseUtil;

public class NetradioApplication implements ApplicationDelegate {
    @Override
    public void onCreate(BaseApplication mApplication) {
        // The main-process check stops the SDK from being initialised again in the app's other
        // processes.
        if (BaseUtil.isMainProcess(BaseApplication.getContext())) {
            CommonRequest mXimalaya = CommonRequest.getInstanse();
            mXimalaya.setAppkey("YOUR_APP_KEY");
            mXimalaya.setPackid("cn.org.beldavio.base");
            mXimalaya.init(BaseApplication.getContext(), "YOUR_APP_SECRET");
        }
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }
}
