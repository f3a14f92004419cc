package com.melmevio.app.store;

import android.content.Context;

import com.melmevio.app.AppController;
import com.melmevio.app.DataCache;

/**
 * 普通借款申请各步骤填写的数据：放在DataCache中并持久化，按键名取回
 */
public class CacheUtil {

    private static final String[] APPLY_KEYS = { "LOAN_INFO", "STEP_STATUS", "USER_INFO", "CREDIT_INFO",
            "work_info", "contract_info", "BANK_INFO" };

    private static DataCache cache() {
        return AppController.getInstance().getDataCache();
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        Object value = cache().get(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }

    public static void putObject(String key, Object value) {
        cache().put(key, value);
        cache().persist(key);
    }

    public static void remove(String key) {
        cache().removeAndPersist(key);
    }

    /**
     * 清除所有申请数据
     */
    public static void clear(Context context) {
        for (String key : APPLY_KEYS) {
            remove(key);
        }
    }
}
