/*
 * Sends POST, JSON POST, GET and DELETE requests through the RxAndroidOkhttp singleton and hands
 * the string body to a BaseLoadListener. Each method stores the singleton and its Observable in
 * the shared static fields. It then subscribes a Subscriber that runs the request on the io
 * scheduler and delivers the result on the Android main thread. On success the listener gets
 * loadSuccess with the caller's requestCode and then loadComplete; on error it gets only
 * loadFailure. If the Observable is null, nothing is subscribed and the listener is never called.
 */
package cn.org.beldavio.utils.http;

import cn.org.beldavio.utils.service.BaseLoadListener;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OKGoHttpRequest {
    /**
     * Every call overwrites this, so it holds only the latest request's Observable.
     */
    public static Observable<String> mObservable;
    public static RxAndroidOkhttp mRxAndroidOkhttp;

    /**
     * requestCode comes back unchanged in loadSuccess, so a listener shared by several requests
     * can tell the responses apart.
     */
    public static void OKPost(BaseLoadListener<String> loadListener, String url, Map<String, String> params, String requestCode) {
        mRxAndroidOkhttp = RxAndroidOkhttp.getInstance();
        mObservable = mRxAndroidOkhttp.post(url, params);
        if (mObservable != null){
            Subscriber<String> subscriber = new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // With a null listener the request still runs, but its result is dropped.
                    if (loadListener != null) {
                        loadListener.loadFailure(e.getMessage());
                    }
                }

                @Override
                public void onNext(String response) {
                    if (loadListener != null) {
                        loadListener.loadSuccess(response, requestCode);
                        // onCompleted is empty, so loadComplete follows only a successful response
                        // and never an error.
                        loadListener.loadComplete();
                    }
                }
            };
            //因为在Android中网络请求是在主线程中不能做耗时操作（阻塞主线程），所以需要在子线程中开启请求，然后把结果通过回调传递给主线程，UI更新在主线程中实现。
            mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        }
    }

    /**
     * Same flow as OKPost, except the params go to postJson.
     */
    public static void OKPostJson(BaseLoadListener<String> loadListener, String url, Map<String, String> params, String requestCode) {
        mRxAndroidOkhttp = RxAndroidOkhttp.getInstance();
        mObservable = mRxAndroidOkhttp.postJson(url, params);
        if (mObservable != null){
            Subscriber<String> subscriber = new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (loadListener != null) {
                        loadListener.loadFailure(e.getMessage());
                    }
                }

                @Override
                public void onNext(String response) {
                    if (loadListener != null) {
                        loadListener.loadSuccess(response, requestCode);
                        loadListener.loadComplete();
                    }
                }
            };
            // Same switch from the io thread to the main thread as in OKPost.
            mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        }
    }

    /**
     * params is appended to url as it stands, so it must carry its own separator and encoding: url
     * '/list' with params '?page=2' requests '/list?page=2'.
     */
    public static void OKGet(BaseLoadListener<String> loadListener, String url, String params, String requestCode) {
        mRxAndroidOkhttp = RxAndroidOkhttp.getInstance();
        mObservable = mRxAndroidOkhttp.get(url + params);
        if (mObservable != null) {
            Subscriber<String> subscriber = new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Only this method prints the stack trace before reporting the message.
                    e.printStackTrace();
                    if (loadListener != null) {
                        loadListener.loadFailure(e.getMessage());
                    }
                }

                @Override
                public void onNext(String s) {
                    if (loadListener != null) {
                        loadListener.loadSuccess(s, requestCode);
                        loadListener.loadComplete();
                    }
                }
            };
            //因为在Android中网络请求是在主线程中不能做耗时操作（阻塞主线程），所以需要在子线程中开启请求，然后把结果通过回调传递给主线程，UI更新在主线程中实现。
            mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        }
    }

    /**
     * The address is built as in OKGet, by plain concatenation of url and params.
     */
    public static void OKDelete(BaseLoadListener<String> loadListener, String url, String params, String requestCode) {
        mRxAndroidOkhttp = RxAndroidOkhttp.getInstance();
        mObservable = mRxAndroidOkhttp.delete(url + params);
        if (mObservable != null){
            Subscriber<String> subscriber = new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (loadListener != null) {
                        loadListener.loadFailure(e.getMessage());
                    }
                }

                @Override
                public void onNext(String s) {
                    if (loadListener != null) {
                        loadListener.loadSuccess(s, requestCode);
                        loadListener.loadComplete();
                    }
                }
            };
            //因为在Android中网络请求是在主线程中不能做耗时操作（阻塞主线程），所以需要在子线程中开启请求，然后把结果通过回调传递给主线程，UI更新在主线程中实现。
            mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        }
    }

}
