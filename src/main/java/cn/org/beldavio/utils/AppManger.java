package cn.org.beldavio.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of screens that added themselves; finishActivity closes the one added last.
 */
public class AppManger {
    private static final AppManger INSTANCE = new AppManger();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManger getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Finishes and removes the screen added last; nothing when none was added. */
    public void finishActivity() {
        if (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
