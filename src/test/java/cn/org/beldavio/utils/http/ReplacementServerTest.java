/*
 * Sends device uploads through `OKGoHttpRequest.OKPostJson` and checks the server's JSON replies.
 * A second upload for the same serial keeps the first upload's id and takes the new brand. A
 * different serial gets a different id. `post` blocks by polling until the listener fills its
 * one-slot array.
 */
package cn.org.beldavio.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import cn.org.beldavio.utils.service.BaseLoadListener;

/** The home's device upload goes through the app's own HTTP layer to the replacement server, which keeps state. */
@RunWith(RobolectricTestRunner.class)
public class ReplacementServerTest {
    /**
     * The address is passed as given, trailing "?" included.
     */
    private static final String DEVICE_URL = "https://api.service.example/terminalDevice4App/create?";

    @Test
    public void deviceUploadIsAnsweredAndASecondUploadSeesTheFirst() throws Exception {
        JSONObject first = post("sn-test-1", "brandA");
        assertEquals("0", first.getString("code"));
        assertEquals("brandA", first.getJSONObject("data").getString("brand"));

        JSONObject second = post("sn-test-1", "brandB");
        assertEquals(first.getJSONObject("data").getString("id"), second.getJSONObject("data").getString("id"));
        assertEquals("brandB", second.getJSONObject("data").getString("brand"));

        JSONObject other = post("sn-test-2", "brandA");
        assertNotEquals(first.getJSONObject("data").getString("id"), other.getJSONObject("data").getString("id"));
    }

    private static JSONObject post(String sn, String brand) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("deviceSn", sn);
        params.put("brand", brand);
        // A one-element array lets the anonymous listener store the reply in a variable the test
        // method can read.
        String[] reply = new String[1];
        OKGoHttpRequest.OKPostJson(new BaseLoadListener<String>() {
            public void loadStart() {
            }

            public void loadComplete() {
            }

            public void loadSuccess(String body, String code) {
                reply[0] = body;
            }

            public void loadFailure(String error) {
                // Failure text is not JSON, so the later `new JSONObject` throws and the test
                // fails with the error inside.
                reply[0] = "failure: " + error;
            }
        }, DEVICE_URL, params, "uploaddeviceinfo");
        // Waits up to 20 s, sleeping 20 ms and idling the main looper between checks. If no reply
        // arrives, `reply[0]` stays null and the parse fails.
        for (long end = System.currentTimeMillis() + 20000; reply[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return new JSONObject(reply[0]);
    }
}
