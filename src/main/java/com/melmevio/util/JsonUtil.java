/*
 * Thin wrappers around Gson that turn any exception from parsing or serialising into an
 * AppException built by AppException.jxml, so callers handle a single checked exception type. A
 * new Gson is made for each call.
 */
package com.melmevio.util;

import com.google.gson.Gson;
import com.melmevio.exception.AppException;

public class JsonUtil {
    public static <T> T fromJson2(String data, Class<T> dataType) throws AppException {
        T json = null;

        try {
            json = new Gson().fromJson(data, dataType);
        } catch (Exception e) {
            throw AppException.jxml(e);
        }

        return json;
    }

    public static String toJson2(Object obj) throws AppException {
        String json = null;

        try {
            json = new Gson().toJson(obj);
        } catch (Exception e) {
            throw AppException.jxml(e);
        }

        return json;
    }
}
