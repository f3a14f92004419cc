package com.melmevio.util;

import com.melmevio.listener.ObserverCallback;
import com.melmevio.listener.Refreshable;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 以类名为键登记打开着的页面和监听者，只保存弱引用
 */
public class ActivityRegistry {
    public static final HashMap<String, WeakReference<Object>> activities = new HashMap<String, WeakReference<Object>>();
    public static final HashMap<String, WeakReference<ObserverCallback>> observers = new HashMap<String, WeakReference<ObserverCallback>>();
    public static final HashMap<String, WeakReference<Refreshable>> refreshables = new HashMap<String, WeakReference<Refreshable>>();

    /**
     * 同一个键再登记时替换旧的
     */
    public static void register(String key, Object activity) {
        synchronized (activities) {
            activities.put(key, new WeakReference<Object>(activity));
        }
    }

    public static void unregister(String key) {
        synchronized (activities) {
            activities.remove(key);
        }
    }
}
