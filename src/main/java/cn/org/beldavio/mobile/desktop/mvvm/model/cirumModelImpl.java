/*
 * Sends one paged request per call, choosing the activity endpoint or the service endpoint by
 * direction; both are tagged cirumlist.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model;

import cn.org.beldavio.mobile.desktop.net.ParamsUtil;
import cn.org.beldavio.utils.configUtil;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.service.BaseLoadListener;

public class cirumModelImpl implements cirumModel {
//    direction为left时查询活动列表，否则查询服务列表
    @Override
    public void cirumList(BaseLoadListener<String> loadlistener, String i, String cityId, String direction) {
        // direction must be non-null, and only the exact string left selects the activity list.
        if (direction.equals("left")) {
                OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/activity4App/list4Activity?", ParamsUtil.Companion.appendOrgId("index=" + i + "&size=10&cityId=" + cityId + "&appVersionType=" + configUtil.APP_VERSION_TYPE), "cirumlist");
        }else {
            // The service endpoint names its city filter toCityId and omits appVersionType.
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/orgServiceInfo4App/list?", ParamsUtil.Companion.appendOrgId("index=" + i + "&size=10&toCityId=" + cityId), "cirumlist");
        }
    }
}
