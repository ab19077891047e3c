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
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
    }

    /** Finishes and removes the open screen added last; nothing when none is open. */
    public void finishActivity() {
        while (!activities.isEmpty() && activities.peek().isFinishing()) {
            activities.pop();
        }
        if (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
