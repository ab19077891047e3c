/*
 * Requests ten items of page i for the current user from one of two endpoints, chosen by the left
 * argument.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model;

import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.service.BaseLoadListener;

public class myPersonServiceModelImpl implements myPersonServiceModel {
    @Override
    public void myPersonServiceList(BaseLoadListener<String> loadlistener, String i, String left) {
        // left must be non-null, and only the exact value left selects the order list, which has
        // its own result tag. Neither query passes through appendOrgId.
        if (left.equals("left")) {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/userServiceOrder4App/list?", "index=" + i + "&size=10&userId=" + UserInfo.getInstance().getUserid(), "mypersonserviceleftlist");
        }else {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/userServiceInfo4App/list?", "index=" + i + "&size=10&userId=" + UserInfo.getInstance().getUserid(), "mypersonservicerightlist");
        }
    }
}
