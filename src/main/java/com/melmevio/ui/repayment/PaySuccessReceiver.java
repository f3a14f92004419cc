/*
 * Registered in onCreateView for the PAY_SUCCESS_BACK_REPAYMENT action. On that broadcast it
 * clears debtLoaded so refreshData requests debt data again. Auto-repay info is requested again
 * only if it has not loaded yet.
 */
package com.melmevio.ui.repayment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 支付成功接收类
 */
class PaySuccessReceiver extends BroadcastReceiver {
    final RepaymentFragment fragment;

    PaySuccessReceiver(RepaymentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("PAY_SUCCESS_BACK_REPAYMENT")) {
            // 还款成功后重新加载债务数据
            fragment.debtLoaded = false;
            fragment.refreshData();
        }
    }
}
