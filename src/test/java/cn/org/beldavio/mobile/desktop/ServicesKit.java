package cn.org.beldavio.mobile.desktop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fingerth.supdialogutils.SYSDiaLogUtils;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.loginBean;
import cn.org.beldavio.utils.ObtainUpLoadToken;
import cn.org.beldavio.utils.bean.QnToken;
import cn.org.beldavio.utils.service.BaseLoadListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Test helpers for the activities, services and person services: log in, reach the server, work the screens. */
final class ServicesKit {
    private ServicesKit() {
    }

    /** Signs in as a user does, by SMS code with a new number, and returns the user id. */
    static String login() {
        String phone = HomeServer.newNumber("139");
        HomeServer.get("sms/sendCode?receiver=" + phone);
        loginBean.DataBean user = JSON.parseObject(HomeServer.post("user4App/login4Code", "loginName", phone, "code", phone.substring(5)),
                loginBean.class).getData();
        UserInfo.getInstance().setUserInfo(user);
        return user.getId();
    }

    static JsonObject post(String path, Map<String, ?> body) throws Exception {
        Request request = new Request.Builder().url("https://api.service.example/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body))).build();
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    static JsonObject get(String pathAndQuery) throws Exception {
        return DesktopServer.get(pathAndQuery).getAsJsonObject();
    }

    /** A small picture file, as the picture picker hands back. */
    static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Uploads bytes as the publish forms do (ObtainUpLoadToken, then the upload store's SDK); the store's answer. */
    static JSONObject upload(byte[] bytes) throws Exception {
        String[] token = new String[1];
        ObtainUpLoadToken.LoadToken(new BaseLoadListener<String>() {
            @Override
            public void loadSuccess(String data, String tag) {
                token[0] = JSON.parseObject(data, QnToken.class).getData().getToken();
            }

            @Override
            public void loadStart() {
            }

            @Override
            public void loadComplete() {
            }

            @Override
            public void loadFailure(String msg) {
                throw new AssertionError(msg);
            }
        });
        DesktopServer.waitFor(() -> token[0] != null);
        return upload(bytes, token[0]);
    }

    static JSONObject upload(byte[] bytes, String token) throws Exception {
        JSONObject[] answer = new JSONObject[1];
        boolean[] done = new boolean[1];
        new UploadManager().put(bytes, "k" + System.nanoTime(), token, (key, info, json) -> {
            answer[0] = info.isOK() ? json : null;
            done[0] = true;
        }, null);
        DesktopServer.waitFor(() -> done[0]);
        return answer[0];
    }

    /** The view of a list row (XRecyclerView rows sit after its header), laid out. */
    static View row(RecyclerView list, int index) {
        layout(list);
        int position = index + (list instanceof com.jcodecraeer.xrecyclerview.XRecyclerView ? 1 : 0);
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The texts shown in a view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    /** The picker dialog (wheels) shown last, or null. */
    static Dialog picker() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !all(shown.get(i).getWindow().getDecorView(), NumberPicker.class).isEmpty()) return shown.get(i);
        }
        return null;
    }

    /** Turns the wheels of the picker shown last to the given values and confirms. */
    static void pick(int... values) {
        Dialog dialog = picker();
        List<NumberPicker> wheels = all(dialog.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the confirm dialog shown last. */
    static void confirm() {
        SYSDiaLogUtils.confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view until the picker it opens is shown (the screens refuse until their data has come). */
    static void clickUntilPicker(View view) throws InterruptedException {
        Dialog before = picker();
        DesktopServer.waitFor(() -> {
            view.performClick();
            Dialog now = picker();
            return now != null && now != before;
        });
    }

    /** Picks the row of the list in the filter popup shown last (the left list, or the right one with sub). */
    static void popup(boolean sub, int index) throws InterruptedException {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = content.findViewById(sub ? R.id.sub_listview : R.id.root_listview);
        DesktopServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > index);
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    interface Action {
        void run() throws Exception;
    }

    /** Does the action and waits until the list has been filled again (a filter's answer has come). */
    static void reloaded(RecyclerView list, Action action) throws Exception {
        int[] reloads = {0};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        };
        list.getAdapter().registerAdapterDataObserver(observer);
        action.run();
        DesktopServer.waitFor(() -> reloads[0] > 0);
        list.getAdapter().unregisterAdapterDataObserver(observer);
    }

    /** The view of the first fragment of that type the screen holds. */
    static View fragment(FragmentActivity screen, Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first text of each row of a list. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) out.add(texts(row(list, i)).get(0));
        return out;
    }

    /** Publishes an activity as the publish form does, with an uploaded cover; its id. */
    static String publishActivity(String user, String title, String category) throws Exception {
        String cover = upload(new byte[]{1, 2, 3}).getJSONObject("data").getString("id");
        Map<String, String> form = new HashMap<>(Map.of("categoryId", category, "details", "<p>Bring gloves</p>", "startTime", day(1, "09:00:00"),
                "endTime", day(1, "11:00:00"), "publisherType", "2", "bannerIds", cover, "title", title, "toAddress", "北京市北京市景山公园",
                "userId", user, "toCityId", "110100"));
        form.putAll(Map.of("toProvinceId", "110000", "fee", "0", "quantity", "5"));
        return post("activity4App/create4Activity", form).getAsJsonObject("data").get("id").getAsString();
    }

    /** Publishes a person service as the publish form does, with an uploaded cover; its id. */
    static String publishPersonService(String user, String title, String category) throws Exception {
        String cover = upload(new byte[]{4, 5}).getJSONObject("data").getString("id");
        Map<String, String> form = new HashMap<>(Map.of("tags", "理发", "startTime", day(0, "08:00:00"), "endTime", day(30, "18:00:00"), "title", title,
                "typeId", "2", "portraitId", cover, "categoryId", category, "content", "<p>Short cuts</p>", "address", "北京市北京市东城区", "mapType", "2"));
        form.putAll(Map.of("userId", user, "provinceId", "110000", "cityId", "110100", "price", "25"));
        return post("userServiceInfo4App/create", form).getAsJsonObject("data").get("id").getAsString();
    }

    /** A day from today, at a time: "yyyy-MM-dd HH:mm:ss". */
    static String day(int days, String time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86_400_000L)) + " " + time;
    }

    /** The activity the screen started last, opened. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("opens " + type.getSimpleName() + ", not " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }
}
