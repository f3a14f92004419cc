package com.melmevio.util;

import android.content.Context;

/**
 * 公积金贷款信用报告账号的本地记录
 */
public class HpfCreditReportHelper {

    private static final String PREFS_NAME = "hpf_credit_report";

    public static void setUsername(Context context, String username) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString("username", username).commit();
    }
}
