package com.melmevio.app;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 打开着的Activity栈，用于关闭全部页面和取得当前页面
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final Stack<Activity> activities = new Stack<Activity>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        instance.activities.remove(activity);
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.lastElement();
    }

    /**
     * 关闭全部页面
     */
    public void finishAll(Context context) {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
