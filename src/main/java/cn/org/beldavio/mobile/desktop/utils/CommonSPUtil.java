/*
 * Static shared-preference accessors for city data through RxSPTool. The located city is only
 * read, under the "lehe_city" key, while the selected city id is both written and read under
 * SELECT_CITY_ID_SP_KEY.
 */
package cn.org.beldavio.mobile.desktop.utils;

import android.content.Context;

import cn.org.beldavio.utils.rxutils.RxSPTool;

public class CommonSPUtil {

    public static final String SELECT_CITY_ID_SP_KEY = "selectCityId";

    public static String getLocationCity(Context context) {
        return RxSPTool.getString(context, "lehe_city");
    }

    public static void putSelectCityId(Context context, String cityId) {
        RxSPTool.putString(context, SELECT_CITY_ID_SP_KEY, cityId);
    }

    public static String getSelectCityId(Context context) {
        return RxSPTool.getString(context, SELECT_CITY_ID_SP_KEY);
    }
}
