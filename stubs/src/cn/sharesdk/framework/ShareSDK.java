// Stand-in for the ShareSDK framework: starting and stopping it are written to the log.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public final class ShareSDK {
    private static final String TAG = "ShareSDK";

    private ShareSDK() {
    }

    public static void initSDK(Context context, String appKey) {
        Log.d(TAG, "initSDK appKey=" + appKey);
    }

    public static void stopSDK(Context context) {
        Log.d(TAG, "stopSDK");
    }
}
