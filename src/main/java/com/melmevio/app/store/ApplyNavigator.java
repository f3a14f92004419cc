package com.melmevio.app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.melmevio.entity.UserFlowStatus;

/**
 * 借款申请流程中的用户与申请数据，保存在SharedPreferences中
 */
public class ApplyNavigator {

    private static final String PREFS_NAME = "apply_navigator";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /**
     * 注销时清除所有申请数据
     */
    public static void reset(Context context) {
        prefs(context).edit().clear().commit();
    }

    public static String getAsuId(Context context) {
        return prefs(context).getString("asuId", "");
    }

    public static void saveAsuId(Context context, String asuId) {
        putString(context, "asuId", asuId);
    }

    public static String getAccountName(Context context) {
        return prefs(context).getString("accountName", "");
    }

    public static void saveAccountName(Context context, String accountName) {
        putString(context, "accountName", accountName);
    }

    public static String getCityName(Context context) {
        return prefs(context).getString("cityName", "");
    }

    /**
     * 极速借款流程的当前状态及其说明
     */
    public static void saveFlowStatus(Context context, int flowStatus, String message) {
        prefs(context).edit().putInt("flowStatus", flowStatus).putString("flowStatusMsg", message).commit();
    }

    public static int getFlowStatus(Context context) {
        return prefs(context).getInt("flowStatus", UserFlowStatus.NONE);
    }

    public static String getFlowStatusMsg(Context context) {
        return prefs(context).getString("flowStatusMsg", "");
    }

    public static void saveLimitStyle(Context context, int limitStyle) {
        prefs(context).edit().putInt("limitStyle", limitStyle).commit();
    }

    public static int getLimitStyle(Context context) {
        return prefs(context).getInt("limitStyle", 0);
    }

    public static void saveApplyAmount(Context context, String amount) {
        putString(context, "applyAmount", amount);
    }

    public static void saveApplyTerm(Context context, String term) {
        putString(context, "applyTerm", term);
    }

    public static void saveDatePeriod(Context context, String datePeriod) {
        putString(context, "datePeriod", datePeriod);
    }

    public static String getDatePeriod(Context context) {
        return prefs(context).getString("datePeriod", "");
    }

    /**
     * 邮箱登录返回的appEmailKey，查询邮箱登录状态和提交验证码、独立密码时带上
     */
    public static void saveEmailKey(Context context, String emailKey) {
        putString(context, "appEmailKey", emailKey);
    }

    public static String getEmailKey(Context context) {
        return prefs(context).getString("appEmailKey", "");
    }

    /**
     * 最近一次定位的纬度和经度
     */
    public static void saveLocation(Context context, String latitude, String longitude) {
        prefs(context).edit().putString("latitude", latitude).putString("longitude", longitude).commit();
    }

    public static String getLatitude(Context context) {
        return prefs(context).getString("latitude", "");
    }

    public static String getLongitude(Context context) {
        return prefs(context).getString("longitude", "");
    }
}
