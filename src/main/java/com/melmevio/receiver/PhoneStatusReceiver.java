package com.melmevio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melmevio.callback.PhoneTaskCallback;
import com.melmevio.entity.PhoneTaskStatus;
import com.melmevio.util.ListenerRegistry;

/**
 * Carries the results of PhoneVerifyStatusService to every registered phone listener
 * (ListenerRegistry.phoneTaskListeners): STATUS with the carrier task's result, or FAILED with the
 * error code and text.
 */
public class PhoneStatusReceiver extends BroadcastReceiver {
    public static final String ACTION_STATUS = "com.melmevio.fastloan.phone_task_status";
    public static final String ACTION_FAILED = "com.melmevio.fastloan.phone_operate_failed";

    public static void notifyStatus(Context context, String action, int code, String msg) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_CODE", code);
        intent.putExtra("EXTRA_MSG", msg);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int code = intent.getIntExtra("EXTRA_CODE", 0);
        String msg = intent.getStringExtra("EXTRA_MSG");
        for (PhoneTaskCallback listener : ListenerRegistry.liveListeners(ListenerRegistry.phoneTaskListeners)) {
            if (ACTION_FAILED.equals(intent.getAction())) {
                listener.onPhoneTaskError(code, msg);
            } else {
                PhoneTaskStatus status = new PhoneTaskStatus();
                status.setResult(code);
                status.setFlowStatusMsg(msg);
                listener.onPhoneTaskStatus(status);
            }
        }
    }
}
