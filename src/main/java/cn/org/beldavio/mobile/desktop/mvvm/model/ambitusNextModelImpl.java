/*
 * Builds a paged activity list query whose optional filters depend on which of categoryId and
 * cityId are present, plus a hot-city request with no parameters. Every list query carries index,
 * size 10, definitionTime and appVersionType, passes through appendOrgId and is tagged
 * ambitusnextlist.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model;

import android.text.TextUtils;

import cn.org.beldavio.mobile.desktop.net.ParamsUtil;
import cn.org.beldavio.utils.configUtil;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.service.BaseLoadListener;

public class ambitusNextModelImpl implements ambitusNextModel {
    @Override
    public void ambitusNextList(BaseLoadListener<String> loadlistener, String i, String categoryId, String cityId, String definitionTime) {
        // TextUtils.isEmpty treats null and zero-length strings alike. The four branches cover
        // every empty/non-empty combination, so exactly one request is sent per call. For example,
        // categoryId 5 with an empty cityId takes the second branch and yields
        // index=1&size=10&categoryId=5&definitionTime=... before appendOrgId.
        if (TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(cityId)) {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/activity4App/list4Activity?", ParamsUtil.Companion.appendOrgId("index=" + i + "&size=10&definitionTime=" + definitionTime + "&appVersionType=" + configUtil.APP_VERSION_TYPE), "ambitusnextlist");
        } else if (!TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(cityId)) {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/activity4App/list4Activity?", ParamsUtil.Companion.appendOrgId("index=" + i + "&size=10&categoryId=" + categoryId + "&definitionTime=" + definitionTime + "&appVersionType=" + configUtil.APP_VERSION_TYPE), "ambitusnextlist");
        }  else if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(cityId)) {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/activity4App/list4Activity?", ParamsUtil.Companion.appendOrgId("index=" + i + "&size=10&categoryId=" + categoryId + "&definitionTime=" + definitionTime + "&cityId=" + cityId + "&appVersionType=" + configUtil.APP_VERSION_TYPE), "ambitusnextlist");
        } else if (TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(cityId)) {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/activity4App/list4Activity?", ParamsUtil.Companion.appendOrgId("index=" + i + "&size=10&definitionTime=" + definitionTime + "&cityId=" + cityId + "&appVersionType=" + configUtil.APP_VERSION_TYPE), "ambitusnextlist");
        }
    }
    @Override
    public void hotCity(BaseLoadListener<String> loadListener) {
        // Sends an empty query string, tagged hotcity.
        OKGoHttpRequest.OKGet(loadListener, "https://api.app.example/cnArea4App/hotCity", "", "hotcity");
    }
}
