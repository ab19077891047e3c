/*
 * Converts between dp or sp and pixels using the display's scaledDensity, first moved up to the
 * nearest of 1, 1.5, 2 or 3, with larger values kept. The dp and sp conversions use the same
 * scale, so they give equal results for equal input.
 */
package cn.org.beldavio.internet.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = getScale(context);

        // Adding 0.5 before the int cast rounds half up for positive values. For example,
        // scaledDensity 2.625 becomes 3.0, so 10dp gives 10 × 3 + 0.5 = 30.5, which becomes 30.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dip
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = getScale(context);

        // Example: 100px at scale 1.5 gives 66.67 + 0.5, which becomes 67.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取缩放比
     */
    private static float getScale(Context context) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;

        scale = findScale(scale);

        return scale;
    }

    /**
     * 将缩放比向上取到 1、1.5、2、3 中最近的一档，大于 3 时保持原值
     */
    private static float findScale(float scale) {


        if (scale <= 1.0f)
            scale = 1.0f;
        else if (scale <= 1.5)
            scale = 1.5f;
        else if (scale <= 2.0f)
            scale = 2.0f;
        else if (scale <= 3.0f)
            scale = 3.0f;
        return scale;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float scale = getScale(context);
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        final float scale = getScale(context);
        return (int) (spValue * scale + 0.5f);
    }

}
