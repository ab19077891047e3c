/*
 * Builds a paged service list query filtered by optional category and destination city, passes it
 * through appendOrgId and tags it servicelist. Also sends a hot-city request with an empty query.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model;

import android.text.TextUtils;

import cn.org.beldavio.mobile.desktop.net.ParamsUtil;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.service.BaseLoadListener;

public class serviceModelImpl implements serviceModel {
    @Override
    public void serviceList(BaseLoadListener<String> loadlistener, String i, String categoryId, String cityId) {
        // TextUtils.isEmpty counts null as empty, and the four branches match every combination,
        // so one request is sent per call. The city filter is sent as toCityId: categoryId 2 and
        // cityId 9 give index=i&size=10&categoryId=2&toCityId=9. Neither time nor appVersionType
        // is included.
        if (TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(cityId)) {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/orgServiceInfo4App/list?", ParamsUtil.Companion.appendOrgId("index=" + i + "&size=10"), "servicelist");
        } else if (!TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(cityId)) {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/orgServiceInfo4App/list?", ParamsUtil.Companion.appendOrgId("index=" + i + "&size=10&categoryId=" + categoryId), "servicelist");
        }  else if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(cityId)) {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/orgServiceInfo4App/list?", ParamsUtil.Companion.appendOrgId("index=" + i + "&size=10&categoryId=" + categoryId + "&toCityId=" + cityId), "servicelist");
        } else if (TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(cityId)) {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/orgServiceInfo4App/list?", ParamsUtil.Companion.appendOrgId("index=" + i + "&size=10&toCityId=" + cityId), "servicelist");
        }
    }

    @Override
    public void hotCity(BaseLoadListener<String> loadListener) {
        OKGoHttpRequest.OKGet(loadListener, "https://api.app.example/cnArea4App/hotCity", "", "hotcity");
    }
}
