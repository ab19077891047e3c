/*
 * Stand-in for the Ximalaya open SDK's CommonRequest (com.ximalaya.ting.android.opensdk), which no registry
 * serves. Only the members the app calls. It asks the open API (api.ximalaya.com; in tests the replacement
 * server) for categories, albums of a category, radios and an album's tracks, and hands the parsed reply to
 * the callback on the main thread. The SDK's request signature (made with the app secret) is not rebuilt.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CommonRequest {
    /** Error codes given to IDataCallBack.onError besides the HTTP status. */
    public static final int ERROR_NOT_INIT = 1001, ERROR_NETWORK = 1002, ERROR_PARSE = 1003;
    private static final String BASE = "https://api.ximalaya.com";
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static CommonRequest instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String appKey;
    private String packId;
    private boolean initialised;
    private int pageSize = 20;

    interface Parser<T> {
        T parse(String json);
    }

    public static synchronized CommonRequest getInstanse() {
        if (instance == null) {
            instance = new CommonRequest();
        }
        return instance;
    }

    public void setAppkey(String appKey) {
        this.appKey = appKey;
    }

    public void setPackid(String packId) {
        this.packId = packId;
    }

    /** Requests made before init fail with ERROR_NOT_INIT. */
    public void init(Context context, String appSecret) {
        initialised = true;
    }

    /** The page size asked for when a request names no "count". */
    public void setDefaultPagesize(int size) {
        pageSize = size;
    }

    public static void getCategories(Map<String, String> params, IDataCallBack<CategoryList> callback) {
        getInstanse().get("/categories/list", params, callback,
                json -> new CategoryList(GSON.<List<Category>>fromJson(json, new TypeToken<List<Category>>() {}.getType())));
    }

    /** Albums of a category (params category_id, page, count). */
    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callback) {
        getInstanse().get("/albums/list", params, callback, json -> GSON.fromJson(json, AlbumList.class));
    }

    /** Live radios (params radio_type 1 national, 2 local with province_code, 3 network; page, count). */
    public static void getRadios(Map<String, String> params, IDataCallBack<RadioList> callback) {
        getInstanse().get("/live/radios", params, callback, json -> GSON.fromJson(json, RadioList.class));
    }

    /** The tracks of an album (params album_id, sort, page, count). */
    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callback) {
        getInstanse().get("/albums/browse", params, callback, json -> GSON.fromJson(json, TrackList.class));
    }

    private <T> void get(String path, Map<String, String> params, final IDataCallBack<T> callback, final Parser<T> parser) {
        if (!initialised) {
            main.post(() -> callback.onError(ERROR_NOT_INIT, "CommonRequest.init was not called"));
            return;
        }
        HttpUrl.Builder url = HttpUrl.parse(BASE + path).newBuilder()
                .addQueryParameter("app_key", appKey).addQueryParameter("pack_id", packId);
        if (!params.containsKey("count")) {
            url.addQueryParameter("count", String.valueOf(pageSize));
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        client.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(ERROR_NETWORK, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    main.post(() -> callback.onError(response.code(), body));
                    return;
                }
                T result;
                try {
                    result = parser.parse(body);
                } catch (RuntimeException e) {
                    main.post(() -> callback.onError(ERROR_PARSE, e.toString()));
                    return;
                }
                main.post(() -> callback.onSuccess(result));
            }
        });
    }
}
