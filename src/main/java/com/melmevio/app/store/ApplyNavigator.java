package com.melmevio.app.store;

import android.content.Context;

/**
 * 借款申请流程中的用户与申请数据，保存在SharedPreferences中
 */
public class ApplyNavigator {

    private static final String PREFS_NAME = "apply_navigator";

    /**
     * 注销时清除所有申请数据
     */
    public static void reset(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
