package com.melmevio.app.store;

import android.content.Context;

import java.io.File;

/**
 * 对象缓存：每个对象序列化保存为应用缓存目录下的一个文件
 */
public class CacheUtil {

    private static final String CACHE_DIR = "object_cache";

    private static File dir(Context context) {
        return new File(context.getCacheDir(), CACHE_DIR);
    }

    /**
     * 清除所有缓存的对象
     */
    public static void clear(Context context) {
        File[] files = dir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
