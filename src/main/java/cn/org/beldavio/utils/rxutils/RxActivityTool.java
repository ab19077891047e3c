/*
 * Launches activities by class through Intents and keeps a process-wide stack of registered
 * activities. Each addActivity first prunes activities that are finishing or destroyed, so the
 * stack only grows by live screens. skipActivityAndFinish starts the next screen before it
 * finishes the current one and drops that one from the stack.
 */
package cn.org.beldavio.utils.rxutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Stack;

/**
 * Starts screens by class and keeps the stack of the screens that registered themselves.
 */
public class RxActivityTool {
    private static final Stack<Activity> activities = new Stack<>();

    public static void addActivity(Activity activity) {
        pruneGoneActivities();
        activities.add(activity);
    }

    private static void pruneGoneActivities() {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            // isDestroyed exists only from API 17, so older devices prune on isFinishing alone.
            if (a.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && a.isDestroyed())) {
                it.remove();
            }
        }
    }

    public static void skipActivity(Context context, Class<?> goal) {
        skipActivity(context, goal, null);
    }

    public static void skipActivity(Context context, Class<?> goal, Bundle bundle) {
        Intent intent = new Intent(context, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A non-Activity context, such as the application context, has no task to start into, so
        // NEW_TASK is needed or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void skipActivityForResult(Activity context, Class<?> goal, int requestCode) {
        context.startActivityForResult(new Intent(context, goal), requestCode);
    }

    public static void skipActivityAndFinish(Context context, Class<?> goal) {
        skipActivity(context, goal);
        if (context instanceof Activity) {
            ((Activity) context).finish();
            // Removing here keeps the stack from holding the closed screen until the next
            // addActivity prunes it.
            activities.remove(context);
        }
    }
}
