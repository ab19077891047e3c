/*
 * Implements ApplicationDelegate with all four lifecycle callbacks left empty, so this module adds
 * no work at startup, on memory trimming, on low memory or on termination.
 */
package cn.org.beldavio.speeddial;

import cn.org.beldavio.base.ApplicationDelegate;
import cn.org.beldavio.base.BaseApplication;

public class MySpeedialApplictation  implements ApplicationDelegate {
    @Override
    public void onCreate(BaseApplication baseApplication) {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }
}
