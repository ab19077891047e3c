package cn.org.beldavio.mobile.desktop.httphelp;

import cn.org.beldavio.utils.http.RxAndroidOkhttp;

import rx.Observable;

/**
 * Asks the server for its time (oss4App/getTime), against which the detail screens check deadlines.
 */
public class TimerHttp {

    /** The server's answer as text: a StateMessage whose data is "yyyy-MM-dd HH:mm:ss". */
    public Observable<String> getTime(String url) {
        return RxAndroidOkhttp.getInstance().get(url);
    }
}
