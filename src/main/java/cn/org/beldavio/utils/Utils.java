package cn.org.beldavio.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shared state of the call-log and message screens, and the key parts of upload names.
 */
public class Utils {
    /** Unread missed-call counts handed from the call log to the home screen. */
    public static List<String> UnReadCallrecords = new ArrayList<>();
    /** The conversation list last loaded by the message screen. */
    public static List<MsgConversationListBean> data = new ArrayList<>();
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The current time in milliseconds, as text. */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Six random digits. */
    public static String RandomUtil() {
        return String.format("%06d", new Random().nextInt(1000000));
    }
}
