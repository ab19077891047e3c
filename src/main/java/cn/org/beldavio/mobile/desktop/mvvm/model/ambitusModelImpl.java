/*
 * Picks one of two activity list endpoints by flag and requests one page of ten items for the
 * current user.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model;

import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.net.ParamsUtil;
import cn.org.beldavio.utils.configUtil;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.service.BaseLoadListener;

public class ambitusModelImpl implements ambitusModel {
//    flag为publish时表示已发布，否则表示已参与
    @Override
    public void ambitusList(BaseLoadListener<String> loadlistener, String i, String flag,String endFlag) {

        // flag must be non-null because equals is called on it. Any value other than exactly
        // publish, including a different case, takes the else branch.
        if (flag.equals("publish")) {
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/activity4App/list4Activity?", ParamsUtil.Companion.appendOrgId("index=" + i + "&size=10&userId=" + UserInfo.getInstance().getUserid() + "&endFlag=" + endFlag + "&appVersionType=" + configUtil.APP_VERSION_TYPE), "ambituslistfabu");
        }else {
            // Unlike the publish branch, this query omits appVersionType. Both branches send index
            // i, size 10, the singleton's user id and endFlag through appendOrgId.
            OKGoHttpRequest.OKGet(loadlistener,"https://api.app.example/activity4App/list4MyApply?", ParamsUtil.Companion.appendOrgId("index=" + i + "&size=10&userId=" + UserInfo.getInstance().getUserid() + "&endFlag=" + endFlag), "ambituslist");
        }
    }
}
