package com.melmevio.app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 本地保存的路径列表：open按名字打开一个存储，每个key存一组路径
 */
public class LocalDatabaseRepository {

    private final SharedPreferences prefs;

    private LocalDatabaseRepository(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static LocalDatabaseRepository open(Context context, String name) {
        return new LocalDatabaseRepository(context, name);
    }

    /** key下保存的路径；没有时为空列表 */
    public ArrayList<String> load(String key) {
        ArrayList<String> list = new ArrayList<String>();
        String saved = prefs.getString(key, "");
        if (saved.length() > 0) {
            list.addAll(Arrays.asList(saved.split("\n")));
        }
        return list;
    }

    /** list为null或为空时清除key */
    public void save(ArrayList<String> list, String key) {
        if (list == null || list.isEmpty()) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().putString(key, TextUtils.join("\n", list)).commit();
        }
    }
}
