/*
 * Implements personServiceleftModel by sending a paged list query with a fixed status=1 and
 * optional category and city filters, plus a hot-city request. None of these queries pass through
 * appendOrgId, unlike the activity and org service models.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model;

import android.text.TextUtils;

import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.service.BaseLoadListener;

public class personServiceModelImpl implements personServiceleftModel {
    @Override
    public void personServiceList(BaseLoadListener<String> loadlistener, String i, String categoryId, String cityId, String time) {
        // The four branches cover every empty/non-empty pair, so exactly one request goes out, and
        // time is always sent. For instance, an empty categoryId with cityId 7 reaches the last
        // branch and sends status=1&index=i&size=10&time=...&cityId=7.
        if (TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(cityId)) {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/userServiceInfo4App/list?", "status=1&index=" + i + "&size=10&time=" + time, "servicelistleft");
        } else if (!TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(cityId)) {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/userServiceInfo4App/list?", "status=1&index=" + i + "&size=10&categoryId=" + categoryId + "&time=" + time, "servicelistleft");
        }  else if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(cityId)) {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/userServiceInfo4App/list?", "status=1&index=" + i + "&size=10&categoryId=" + categoryId + "&time=" + time + "&cityId=" + cityId, "servicelistleft");
        } else if (TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(cityId)) {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/userServiceInfo4App/list?", "status=1&index=" + i + "&size=10&time=" + time + "&cityId=" + cityId, "servicelistleft");
        }
    }

    @Override
    public void hotCity(BaseLoadListener<String> loadListener) {
        OKGoHttpRequest.OKGet(loadListener, "https://api.app.example/cnArea4App/hotCity", "", "hotcity");
    }
}
