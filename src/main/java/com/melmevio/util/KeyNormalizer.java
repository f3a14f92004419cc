package com.melmevio.util;

import android.os.Environment;

/**
 * Cache keys for image urls, and the external storage check.
 */
public class KeyNormalizer {

    /**
     * The url with every character other than a letter or digit replaced by '_', so one url
     * always gives the same key and the key is safe as a file name.
     */
    public static String normalize(String url) {
        return url == null ? "" : url.trim().replaceAll("[^A-Za-z0-9]", "_");
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
