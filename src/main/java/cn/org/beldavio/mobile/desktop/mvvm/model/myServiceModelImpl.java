/*
 * Resets shared request state, then requests one page of ten items for the current user.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model;

import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.service.BaseLoadListener;

public class myServiceModelImpl implements myServiceModel {
    @Override
    public void myServiceList(BaseLoadListener<String> loadlistener, String i) {
        // The shared MapParms singleton is cleared first; the query sent below is built only from
        // i and the user id.
        MapParms.getInstance().getMap().clear();
        MapParms.getInstance().put("","");
        OKGoHttpRequest.OKGet(loadlistener, "https://api.app.example/orgServiceOrderInfo4App/list?", "index=" + i + "&size=10&userId=" + UserInfo.getInstance().getUserid(), "myservicelist");
    }
}
