package com.melmevio.exception;

import android.app.Activity;
import android.os.Looper;

import com.melmevio.app.ActivityStack;

/**
 * 崩溃后在新线程中弹出发送报告的对话框
 */
class CrashReportThread extends Thread {

    final String crashReport;

    CrashReportThread(String crashReport) {
        this.crashReport = crashReport;
    }

    @Override
    public void run() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        Looper.prepare();
        AppException.sendAppCrashReport(activity, crashReport);
        Looper.loop();
    }
}
