package cn.org.beldavio.utils;

import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.service.BaseLoadListener;

/**
 * Asks the server for a token to upload public pictures to the upload store; the answer (a QnToken) goes
 * to the listener tagged "uploadtoken".
 */
public class ObtainUpLoadToken {

    public static void LoadToken(BaseLoadListener<String> listener) {
        OKGoHttpRequest.OKGet(listener, "https://api.app.example/oss4App/upToken", "", "uploadtoken");
    }
}
