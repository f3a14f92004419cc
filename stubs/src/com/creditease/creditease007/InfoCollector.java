// Stand-in for the CreditEase behaviour collector: every call is written to the log; nothing is
// sent.
package com.creditease.creditease007;

import android.content.Context;
import android.util.Log;

public class InfoCollector {
    private static final String TAG = "InfoCollector";

    public InfoCollector(Context context) {
    }

    public void setLogEnable(boolean enable) {
        Log.d(TAG, "setLogEnable " + enable);
    }

    public void setDebugEnable(boolean enable) {
        Log.d(TAG, "setDebugEnable " + enable);
    }

    public void setSendEnable(boolean enable) {
        Log.d(TAG, "setSendEnable " + enable);
    }

    public void setUId(String uid) {
        Log.d(TAG, "setUId " + uid);
    }

    public void collectPage(String name, String title) {
        Log.d(TAG, "collectPage " + name + " " + title);
    }

    public void collectAction(String button, boolean isSocial) {
        Log.d(TAG, "collectAction " + button + " " + isSocial);
    }

    public void pageStart() {
        Log.d(TAG, "pageStart");
    }

    public void pageStop() {
        Log.d(TAG, "pageStop");
    }

    public void collectInputGetFocusInfo(String key, String text) {
        Log.d(TAG, "input focus " + key);
    }

    public void collectInputLoseFocusInfo(String key) {
        Log.d(TAG, "input blur " + key);
    }

    public void collectInputString(String key, String text) {
        Log.d(TAG, "input " + key + " length=" + (text == null ? 0 : text.length()));
    }
}
