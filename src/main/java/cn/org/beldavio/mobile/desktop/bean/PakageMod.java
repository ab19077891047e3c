package cn.org.beldavio.mobile.desktop.bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app that the launcher can start: its label, package and icon.
 */
public class PakageMod {
    private final String appName;
    private final String packageName;
    private final Drawable icon;

    public PakageMod(String appName, String packageName, Drawable icon) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }
}
