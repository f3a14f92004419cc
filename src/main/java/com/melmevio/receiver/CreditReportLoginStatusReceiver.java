package com.melmevio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melmevio.callback.StatusCallback;
import com.melmevio.util.ListenerRegistry;

/**
 * Carries the result of CreditReportLoginStatusService (the credit report task) to the registered
 * pages (ListenerRegistry.statusListeners): SUCCESS, or FAILED with the code and text.
 */
public class CreditReportLoginStatusReceiver extends BroadcastReceiver {
    public static final String ACTION_SUCCESS = "com.melmevio.fastloan.credit_report_success";
    public static final String ACTION_FAILED = "com.melmevio.fastloan.credit_report_failed";

    public static void notifyStatus(Context context, String action, int code, String msg) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_CODE", code);
        intent.putExtra("EXTRA_MSG", msg);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (StatusCallback listener : ListenerRegistry.liveListeners(ListenerRegistry.statusListeners)) {
            if (ACTION_SUCCESS.equals(intent.getAction())) {
                listener.onComplete();
            } else {
                listener.onFailure(intent.getIntExtra("EXTRA_CODE", 0), intent.getStringExtra("EXTRA_MSG"));
            }
        }
    }
}
