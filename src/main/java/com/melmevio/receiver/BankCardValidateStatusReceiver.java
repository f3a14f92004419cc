package com.melmevio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melmevio.callback.ResultCallback;
import com.melmevio.util.ListenerRegistry;

/**
 * Carries the result of BankCardValidateStatusService (the UnionPay card check) to the registered
 * pages (ListenerRegistry.resultListeners): SUCCESS, or FAILED with the code and text.
 */
public class BankCardValidateStatusReceiver extends BroadcastReceiver {
    public static final String ACTION_SUCCESS = "com.melmevio.fastloan.bank_card_validate_success";
    public static final String ACTION_FAILED = "com.melmevio.fastloan.bank_card_validate_failed";

    public static void notifyStatus(Context context, String action, int code, String msg) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_CODE", code);
        intent.putExtra("EXTRA_MSG", msg);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (ResultCallback listener : ListenerRegistry.liveListeners(ListenerRegistry.resultListeners)) {
            if (ACTION_SUCCESS.equals(intent.getAction())) {
                listener.onDone();
            } else {
                listener.onError(intent.getIntExtra("EXTRA_CODE", 0), intent.getStringExtra("EXTRA_MSG"));
            }
        }
    }
}
