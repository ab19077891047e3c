/*
 * Asks a remote update service whether a newer build exists and, if so, launches UpdateAppActivity
 * with the returned VersionBean. checkVersion posts the installed versionCode, a fixed app
 * identifier and the Android device type through a Retrofit client. It then compares the
 * response's appBuild with the local versionCode. When the app is already up to date, it deletes
 * earlier update_launcher_ APKs from the public Downloads folder in the background. The optional
 * Callback gets onSuccess for any response whose HTTP and body codes are both 200, and onFailed
 * otherwise.
 */
package cn.org.beldavio.updateapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class UpdateAppManager {
    final String TAG = UpdateAppManager.class.getSimpleName();
    /**
     * 设备类型 安卓
     */
    public static final int DEVICE_TYPE_ANDROID = 1;


    public interface CheckVersionApi {
        @POST()
        Call<VersionResponse> checkVersion(@Url String url, @Body CheckVersion checkVersion);
    }

    /**
     * Builds a new client on each call. The logging interceptor at BODY level logs full request
     * and response bodies, and Gson converts CheckVersion to JSON and the reply to
     * VersionResponse.
     */
    private CheckVersionApi getCheckVersionApi(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(interceptor);
        GsonBuilder gsonBuilder = new GsonBuilder();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(CheckVersionApi.class);
    }

    public UpdateAppManager checkVersion(final Context context, final boolean showDialog, String key, final Callback callback) {
        CheckVersionApi checkVersionApi = getCheckVersionApi("https://api.update-service.example/");
        Call<VersionResponse> versionApiCall = checkVersionApi.checkVersion(key, new CheckVersion(getVersionCode(context), "com.example.shop", DEVICE_TYPE_ANDROID));
        versionApiCall.enqueue(new retrofit2.Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                // Both the HTTP status and the body's own code must be 200; anything else falls
                // through to the failure path below.
                if (response.code() == 200) {
                    VersionResponse versionResponse = response.body();
                    if (versionResponse.getCode() == 200) {
                        // For example, a server build of 12 against installed versionCode 11 opens
                        // the update screen, while 11 or lower counts as up to date.
                        if (versionResponse.getContent() != null && versionResponse.getContent().getAppBuild() > getVersionCode(context)) {

                            Intent intent = new Intent(context, UpdateAppActivity.class);
                            intent.putExtra("versionBean", versionResponse.getContent());
                            // The bean's class loader is set so the Parcelable extra can be read
                            // back in UpdateAppActivity.
                            intent.setExtrasClassLoader(VersionResponse.VersionBean.class.getClassLoader());
                            intent.setAction(Intent.ACTION_VIEW);
                            // NEW_TASK lets this start the activity from a context that is not
                            // itself an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Log.i(TAG, "已经是最新版本了");
                            if (showDialog) {
                                Toast.makeText(context.getApplicationContext(), context.getString(R.string.hint_already_newest_version), Toast.LENGTH_SHORT).show();
                            }
                            delOldApk();
                        }
                        if (callback != null) {
                            callback.onSuccess(versionResponse);
                        }
                        // Returning here keeps a successful check from also reaching the failure
                        // toast and onFailed.
                        return;
                    }
                }
                Log.i(TAG, "检查新版本失败");
                Toast.makeText(context.getApplicationContext(), context.getString(R.string.error_check_version_failed), Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                t.printStackTrace();
                Log.i(TAG, "检查新版本失败");
                Toast.makeText(context.getApplicationContext(), context.getString(R.string.error_check_version_failed), Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
        return this;
    }

    /**
     * Scans on an IO thread and logs on the main thread. The prefix matches the file name
     * UpdateAppActivity.startDownload uses. It emits true whether or not any file was deleted or
     * the scan threw.
     */
    private void delOldApk() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                try {
                    File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            if (file.getName().startsWith("update_launcher_")) {
                                file.delete();
                            }
                        }
                    }
                } catch (Exception x) {
                    x.printStackTrace();
                }
                e.onNext(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Log.i(TAG, "delete old apk result：" + aBoolean);
                    }
                });
    }

    public interface Callback {
        void onSuccess(VersionResponse versionResponse);

        void onFailed();
    }

    /**
     * 获取versionCode
     */
    public int getVersionCode(Context ctx) {
        // Stays 0 if the package lookup fails, so any server build above 0 then counts as newer.
        int versionCode = 0;
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
