/*
 * Wraps a FlashLightManager for a shortcut. It builds and initialises the manager in the
 * constructor, switches the light on or off on request, and on destroy turns it off before closing
 * the manager.
 */
package cn.org.beldavio.mobile.desktop.shortcutfunction;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.org.beldavio.common.CommonUtils.FlashLightManager;

public class FlashLight_Shortcut {
    public FlashLightManager flashLightManager = null;
    private Context mcontext;

    public FlashLight_Shortcut(Context context) {
        this.mcontext = context;
        // The field starts as null for every new instance, so each instance creates and
        // initialises its own manager.
        if (flashLightManager == null) {
            flashLightManager = new FlashLightManager(mcontext);
            flashLightManager.init();
        }

    }

    /**
     * 闪光灯启动
     */
    public void setOpenflash(boolean flag) {
        if (flag) {
            flashLightManager.turnOn();
        } else {
            flashLightManager.turnOff();
        }
    }

    /**
     * 闪光灯停止
     */
    @SuppressLint("NewApi")
    public void onDestroyFlash() {
        if (flashLightManager != null) {
            setOpenflash(false);
            // The light is switched off first, so it does not stay lit once the manager is closed.
            flashLightManager.onClose();
        }
    }
}
