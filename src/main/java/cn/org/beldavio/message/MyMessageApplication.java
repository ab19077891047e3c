/*
 * Application delegate whose onCreate, onTerminate, onLowMemory and onTrimMemory all have empty
 * bodies, so it adds no work.
 */
package cn.org.beldavio.message;

import cn.org.beldavio.base.ApplicationDelegate;
import cn.org.beldavio.base.BaseApplication;

public class MyMessageApplication implements ApplicationDelegate {

    @Override
    public void onCreate(BaseApplication application) {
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
