/*
 * Helpers for the tests: `get` makes a blocking HTTP GET with OkHttp and parses the reply with
 * Gson, and `waitFor` polls a condition while draining the Robolectric main looper, so replies
 * posted to the main thread get to run between checks.
 */
package cn.org.beldavio.mobile.desktop;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: read the replacement server directly, and wait for replies handed to the main thread. */
final class DesktopServer {
    private DesktopServer() {
    }

    /**
     * Appends the path and query to the fixed base and parses the body as JSON. The status code is
     * not checked, and a fresh OkHttpClient is made on each call.
     */
    static JsonElement get(String pathAndQuery) throws Exception {
        Request request = new Request.Builder().url("https://api.service.example/" + pathAndQuery).build();
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** A service of the catalogue (type 3), as the recommendations list it. */
    static JsonElement aService() throws Exception {
        // Only the first page of 20 rows is searched, and the first row of type 3 wins, so a
        // service listed further down counts as absent.
        for (JsonElement row : get("eventRecommend4APP/list?index=1&size=20").getAsJsonObject().getAsJsonObject("data").getAsJsonArray("rows")) {
            if (row.getAsJsonObject().get("type").getAsInt() == 3) return row;
        }
        throw new AssertionError("no service in the catalogue");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times, 50 ms apart (about 10 s). Each round idles the main looper
        // before sleeping. The assertion re-checks the condition, so one that turns true during
        // the last sleep still passes.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
