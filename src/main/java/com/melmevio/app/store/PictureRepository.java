package com.melmevio.app.store;

import android.content.Context;
import android.content.SharedPreferences;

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

    public void clear() {
        prefs.edit().clear().commit();
    }
}
