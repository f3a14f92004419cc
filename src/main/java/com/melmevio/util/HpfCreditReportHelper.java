package com.melmevio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 公积金贷款信用报告账号的本地记录
 */
public class HpfCreditReportHelper {

    private static final String PREFS_NAME = "hpf_credit_report";

    public static void setUsername(Context context, String username) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString("username", username).commit();
    }

    public static String getUsername(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("username", "");
    }

    public static void setIntroduced(Context context, boolean introduced) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("introduced", introduced).commit();
    }

    public static boolean isIntroduced(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean("introduced", false);
    }

    /**
     * An image sent as Base64 (the credit report's image codes); null when it can't be decoded.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
