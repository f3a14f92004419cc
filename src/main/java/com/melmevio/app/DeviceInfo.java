/*
 * Static, lazily filled cache of device and app facts: device id and phone number from
 * TelephonyManager, version code and name from PackageManager, channel values and screen size.
 * Each loader fills its static field on first use and keeps it for the life of the process, so the
 * first call needs a Context. getScreenWidth and getScreenHeight return 0 until loadScreenWidth
 * and loadScreenHeight have run.
 */
package com.melmevio.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.melmevio.app.store.PreferenceStore;

import java.util.UUID;

public class DeviceInfo {

    private static String deviceId;// 唯一标识，优先取imei，没有则使用随机生成的标识
    private static String phoneNumber;// 手机号码
    private static int versionCode;// 版本号
    private static String versionName;
    private static String channelCode;
    private static String channelTag;

    private static int screenWidth;
    private static int screenHeight;

    /**
     * 取得deviceId
     */
    public static String getDeviceId(Context context) {
        // Initialization also fills phoneNumber in the same pass.
        if (deviceId == null) {
            initDeviceInfo(context);
        }

        return deviceId;
    }

    /**
     * 初始化设备信息等
     */
    private static void initDeviceInfo(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty telephony id falls back to a stored random id instead.
        if (TextUtils.isEmpty(telephonyManager.getDeviceId())) {//适用于没有SIM卡的平板
            deviceId = generateDeviceId(context);
        } else { //适用于有SIM卡的手机，但是要求开启READ_PHONE_STATE权限。
            deviceId = telephonyManager.getDeviceId();
        }
        phoneNumber = telephonyManager.getLine1Number();
    }
    
    public static String getDeviceStatus(Context context){
        String deviceStatus = "0"; //0是否有SIM卡
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns "1" when the telephony id is empty or equals the all-zero string, and "0"
        // otherwise.
        if(TextUtils.isEmpty(telephonyManager.getDeviceId())||"000000000000000".equals(telephonyManager.getDeviceId())){
            deviceStatus = "1";
        }
        return deviceStatus;
    }

    /**
     * 随机生成一个唯一标识，并保存以便下次使用
     */
    private static String generateDeviceId(Context context) {
        // The UUID is created once and saved, so the same id comes back after restarts as long as
        // the preferences are kept.
        String deviceId = PreferenceStore.getInstance(context).getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PreferenceStore.getInstance(context).saveDeviceId(deviceId);
        }

        return deviceId;
    }

    /**
     * 获取versionCode
     */
    public static int getVersionCode(Context context) {
        // 0 marks "not loaded"; both version fields are filled from one PackageInfo, and a failed
        // lookup leaves versionCode 0, so the lookup is tried again on the next call.
        if (versionCode == 0) {
            PackageInfo packageInfo = getPackageInfo2(context);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        }
        return versionCode;
    }

    /**
     * 获取versionName
     */
    public static String getVersionName(Context context) {
        // A failed lookup gives a null versionName, so this lookup is repeated on later calls.
        if (versionName == null) {
            PackageInfo packageInfo = getPackageInfo2(context);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        }
        return versionName;
    }

    /**
     * 获取渠道code
     */
    public static String getChannelCode(Context context) {
        if (channelCode == null) {
            // Cached after the first call; getChannelTag makes the identical call with the same
            // arguments, so both fields end up with the same value.
            channelCode = com.a.a.a.a.a(context, "melmevio", "t");
        }
        return channelCode;
    }

    /**
     * 获取渠道tag
     */
    public static String getChannelTag(Context context) {
        if (channelTag == null) {
            channelTag = com.a.a.a.a.a(context, "melmevio", "t");
        }
        return channelTag;
    }

    /**
     * 获得packageInfo，获取失败时返回空的PackageInfo
     */
    public static PackageInfo getPackageInfo2(Context context) {
        PackageInfo info = null;
        try {
            PackageManager manager = context.getPackageManager();
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Never returns null: callers get a PackageInfo with default fields, versionCode 0 and
        // versionName null.
        if (info == null) {
            info = new PackageInfo();
        }
        return info;
    }

    /**
     * 获取屏幕宽度
     */
    public static int loadScreenWidth(Context context) {
        // The first measured value is kept, so later changes such as rotation are not reflected.
        if (screenWidth != 0) {
            return screenWidth;

        }
        // Display.getSize needs API level 13, so older systems read DisplayMetrics instead.
        if (Build.VERSION.SDK_INT < 13) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
        } else {

            WindowManager windowManager = (WindowManager) (context
                    .getSystemService(Context.WINDOW_SERVICE));
            Point point = new Point();
            Display d = windowManager.getDefaultDisplay();
            d.getSize(point);
            screenWidth = point.x;
        }

        return screenWidth;
    }
    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 获取屏幕高度
     */
    public static int loadScreenHeight(Context context) {
        if (screenHeight != 0) {
            return screenHeight;

        }
        if (Build.VERSION.SDK_INT < 13) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenHeight = dm.heightPixels;
        } else {

            WindowManager windowManager = (WindowManager) (context
                    .getSystemService(Context.WINDOW_SERVICE));
            Point point = new Point();
            Display d = windowManager.getDefaultDisplay();
            d.getSize(point);
            screenHeight = point.y;
        }

        return screenHeight;
    }
    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * 宽高比为 9:16（即 16*w 等于 9*h）时返回 3，其他比例返回 4
     */
    public static int aspectRatioCode(int width, int height){
        // Example: 1080x1920 gives 16*1080 = 17280 and 9*1920 = 17280, so 3; 1080x2160 gives 17280
        // against 19440, so 4. Cross-multiplying avoids rounding from division.
        if (16*width==9*height){
            return 3;
        }
        return 4;
    }

    /**
     * 日志文件名中的标记：版本名与日期
     */
    public static String getFileTag(Context context) {
        // The date is the current day in the default time zone, formatted as yyyyMMdd and joined
        // to the version name with an underscore.
        return getVersionName(context) + "_" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
    }
}
