package com.melmevio.app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.melmevio.entity.AccountInfo;
import com.melmevio.util.JsonUtil;

/**
 * 应用的本地设置：账号、登录数据、版本号、设备标识等，保存在SharedPreferences中
 */
public class PreferenceStore {

    private static final String PREFS_NAME = "credit_person_prefs";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_ACCOUNT_INFO = "account_info";
    private static final String KEY_VERSION_NAME = "version_name";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_PUSH_TARGET = "push_target";

    private static PreferenceStore instance;

    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public void saveAccount(String account) {
        putString(KEY_ACCOUNT, account);
    }

    public String getAccount() {
        return getString(KEY_ACCOUNT);
    }

    public void saveAccountInfo(AccountInfo info) {
        try {
            putString(KEY_ACCOUNT_INFO, info == null ? "" : JsonUtil.toJson2(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有保存过账号时返回null
     */
    public AccountInfo getAccountInfo() {
        try {
            return JsonUtil.fromJson2(getString(KEY_ACCOUNT_INFO), AccountInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void setLoginPassword(String password) {
        AccountInfo info = getAccountInfo();
        if (info != null) {
            info.setPwd(password);
            saveAccountInfo(info);
        }
    }

    /**
     * 清除登录数据，保留账号名以便下次登录
     */
    public void clearLoginData() {
        remove(KEY_ACCOUNT_INFO);
    }

    public void saveVersionName(String versionName) {
        putString(KEY_VERSION_NAME, versionName);
    }

    public String getLastVersionName() {
        return getString(KEY_VERSION_NAME);
    }

    public void saveDeviceId(String deviceId) {
        putString(KEY_DEVICE_ID, deviceId);
    }

    public String getDeviceId() {
        return getString(KEY_DEVICE_ID);
    }

    public void setLastPushTarget(String target) {
        putString(KEY_PUSH_TARGET, target);
    }

    public String getLastPushTarget() {
        return getString(KEY_PUSH_TARGET);
    }

    /** 非WiFi网络下上传图片：用户在提示框中确认过一次后不再询问 */
    public boolean isMobileUploadAllowed() {
        return prefs.getBoolean("mobile_upload_allowed", false);
    }

    public void setMobileUploadAllowed(boolean allowed) {
        prefs.edit().putBoolean("mobile_upload_allowed", allowed).commit();
    }

    /**
     * 借款模式：true为极速模式，false为普通模式
     */
    public void setSpeedMode(boolean speedMode) {
        prefs.edit().putBoolean("speed_mode", speedMode).commit();
    }

    public boolean isSpeedMode() {
        return prefs.getBoolean("speed_mode", true);
    }
}
