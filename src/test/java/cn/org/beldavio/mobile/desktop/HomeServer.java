package cn.org.beldavio.mobile.desktop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.org.beldavio.mobile.desktop.bean.StateMessage;
import cn.org.beldavio.mobile.desktop.bean.loginBean;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.http.RxAndroidOkhttp;

/** Test helpers: the home's endpoints asked through the app's own HTTP class. */
final class HomeServer {
    private static final String API = "https://api.service.example/";

    private HomeServer() {
    }

    static String get(String pathAndQuery) {
        return RxAndroidOkhttp.getInstance().get(API + pathAndQuery).toBlocking().first();
    }

    static String post(String path, Object... kv) {
        MapParms.getInstance().getMap().clear();
        for (int i = 0; i < kv.length; i += 2) MapParms.getInstance().put((String) kv[i], kv[i + 1]);
        return RxAndroidOkhttp.getInstance().postJson(API + path, MapParms.getInstance().getMap()).toBlocking().first();
    }

    static String code(String json) {
        return JSON.parseObject(json, StateMessage.class).getCode();
    }

    static String newNumber(String prefix) {
        return prefix + String.format("%08d", System.nanoTime() % 100000000);
    }

    /** Registers the number with the password; the user's id. */
    static String register(String phone, String psw) {
        get("sms/sendCode?receiver=" + phone);
        return JSON.parseObject(post("user4App/register", "loginName", phone, "code", phone.substring(5), "psw", psw), loginBean.class).getData().getId();
    }

    static String login(String phone, String psw) {
        return code(post("user4App/login", "loginName", phone, "psw", psw));
    }

    /** How many times the server was asked for the path. */
    static int count(String path) {
        int n = 0;
        for (Object o : JSON.parseArray(get("__log"))) n += ((JSONObject) o).getString("path").equals(path) ? 1 : 0;
        return n;
    }

    /** Whether the server was asked for the path with a query holding the given part. */
    static boolean asked(String path, String queryPart) {
        for (Object o : JSON.parseArray(get("__log"))) {
            JSONObject e = (JSONObject) o;
            if (e.getString("path").equals(path) && e.getString("query").contains(queryPart)) return true;
        }
        return false;
    }
}
