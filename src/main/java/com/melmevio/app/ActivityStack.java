package com.melmevio.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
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
     * 栈中该类的页面，没有时返回null
     */
    public Activity findActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 关闭全部页面
     */
    public void finishAll(Context context) {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }

    /**
     * 关闭该类的页面
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass() == cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 关闭该类页面之上的所有页面（current也在其中时一并关闭）
     */
    public void backTo(Class<?> cls, Activity current) {
        while (!activities.isEmpty() && activities.lastElement().getClass() != cls) {
            activities.pop().finish();
        }
        if (current != null && current.getClass() != cls) {
            current.finish();
        }
    }
}
