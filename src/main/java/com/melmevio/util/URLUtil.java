package com.melmevio.util;

/**
 * 拼接url参数
 */
public class URLUtil {

    /**
     * 在url后加上key=value：url以?或&结尾时直接拼接，否则按是否已有参数加?或&
     */
    public static String addKV(String url, String key, String value) {
        String separator = url.endsWith("?") || url.endsWith("&") ? "" : url.contains("?") ? "&" : "?";
        return url + separator + key + "=" + value;
    }
}
