/*
 * One shared OkHttpClient, with 15 s connect and 30 s read timeouts, serves every call. The public
 * methods only build a Request and pass it to call, which wraps a blocking execute in
 * Observable.fromCallable. Nothing is sent until subscription, and the request runs on the
 * subscribing thread unless the caller adds subscribeOn.
 */
package cn.org.beldavio.utils.http;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/**
 * Runs HTTP calls with OkHttp as RxJava 1 Observables that emit the response body; a status other than
 * 2xx is an error.
 */
public class RxAndroidOkhttp {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static RxAndroidOkhttp instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static synchronized RxAndroidOkhttp getInstance() {
        if (instance == null) {
            instance = new RxAndroidOkhttp();
        }
        return instance;
    }

    public Observable<String> get(String url) {
        return call(new Request.Builder().url(url).get().build());
    }

    public Observable<String> delete(String url) {
        return call(new Request.Builder().url(url).delete().build());
    }

    /** Posts the parameters as a form. */
    public Observable<String> post(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Entries with a null value are left out of the form rather than sent empty.
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        return call(new Request.Builder().url(url).post(form.build()).build());
    }

    /** Posts the parameters as one JSON object. */
    public Observable<String> postJson(String url, Map<String, String> params) {
        // Copied into a LinkedHashMap, so keys appear in the JSON in the given map's iteration
        // order.
        String json = new Gson().toJson(new LinkedHashMap<>(params));
        return call(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build());
    }

    private Observable<String> call(Request request) {
        return Observable.fromCallable(() -> {
            // try-with-resources closes the response and its body on every path.
            try (Response response = client.newCall(request).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                // The body is read first, then a non-2xx status throws, which the Observable
                // delivers as onError.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + request.url());
                }
                return body;
            }
        });
    }
}
