package cn.org.beldavio.mobile.desktop.activity;

import android.app.Activity;

/**
 * Applies a font-size theme (AppThemes_fourfontstyle, _five… or _six…) to a screen; with recreate the
 * screen is built again so views already shown take it.
 */
public class ThemeManager {
    public static void setTheme(Activity activity, int theme, boolean recreate) {
        activity.setTheme(theme);
        if (recreate) {
            activity.recreate();
        }
    }
}
