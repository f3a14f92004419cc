package com.melmevio.app.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 每个用户已上传图片的本地路径，按用户分别保存
 */
public class PictureRepository {

    private final SharedPreferences prefs;

    private PictureRepository(Context context, String user) {
        prefs = context.getApplicationContext().getSharedPreferences("pictures_" + user, Context.MODE_PRIVATE);
    }

    public static PictureRepository getInstance(Context context, String user) {
        return new PictureRepository(context, user);
    }

    /** 当前选图（未上传）的缓存，不分用户；退出登录时随clear清空 */
    public static PictureRepository getInstance(Context context) {
        return new PictureRepository(context, "");
    }

    public ArrayList<String> getCachedPaths() {
        ArrayList<String> paths = new ArrayList<String>();
        String saved = prefs.getString("cached_paths", "");
        if (saved.length() > 0) {
            paths.addAll(Arrays.asList(saved.split("\n")));
        }
        return paths;
    }

    public void saveCachedPaths(List<String> paths) {
        prefs.edit().putString("cached_paths", TextUtils.join("\n", paths)).commit();
    }

    public void clear() {
        prefs.edit().clear().commit();
    }
}
