package com.melmevio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melmevio.callback.ApplyAuditCallback;
import com.melmevio.entity.ApplyAuditStatus;
import com.melmevio.util.ListenerRegistry;

/**
 * Carries the results of FastLoanApplyAuditStatusService to the registered pages
 * (ListenerRegistry.applyAuditListeners): STATUS with the flow status of the audit, or FAILED.
 */
public class FastLoanApplyStatusReceiver extends BroadcastReceiver {
    public static final String ACTION_STATUS = "com.melmevio.fastloan.apply_audit_status";
    public static final String ACTION_FAILED = "com.melmevio.fastloan.apply_audit_operate_failed";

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
        for (ApplyAuditCallback listener : ListenerRegistry.liveListeners(ListenerRegistry.applyAuditListeners)) {
            if (ACTION_FAILED.equals(intent.getAction())) {
                listener.onAuditError(code, msg);
            } else {
                ApplyAuditStatus status = new ApplyAuditStatus();
                status.setFlowStatus(code);
                status.setFlowStatusMsg(msg);
                listener.onAuditStatus(status);
            }
        }
    }
}
