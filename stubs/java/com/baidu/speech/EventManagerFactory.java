/*
 * Stand-in for the Baidu speech SDK (com.baidu.speech), which no registry serves: makes the engine for
 * "asr" (recognition) or "wp" (wake-up).
 */
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {
    public static EventManager create(Context context, String name) {
        return new EventManager(context, name);
    }
}
