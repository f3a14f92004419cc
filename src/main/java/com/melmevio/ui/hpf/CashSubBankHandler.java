/*
 * Applies the results of a sub-bank lookup to CashSubBankSelectActivity on the Handler's thread.
 * what 1 shows activity.subBankResp's list through a new SubBankAdapter. what 2 shows the bundle's
 * REQ_MSG string as a toast. Both write straight into the activity's package-private fields.
 */
package com.melmevio.ui.hpf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melmevio.ui.adapter.SubBankAdapter;
import com.melmevio.util.ToastUtil;

class CashSubBankHandler extends Handler {

    final CashSubBankSelectActivity activity;

    CashSubBankHandler(CashSubBankSelectActivity act) {
        // The no-argument Handler constructor binds to the current thread's Looper, so it must be
        // constructed on a thread that has one.
        super();
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        // Nothing is done, not even hideLoading, once the activity is finishing.
        if (!activity.isFinishing()) {
            activity.hideLoading();
            switch (msg.what) {

                case 1:
                    // Reads subBankResp, so the sender must set it before sending what 1.
                    activity.subBankAdapter = new SubBankAdapter(activity.getApplicationContext(), activity.subBankResp.getSubBankList(), null);
                    activity.subBankListView.setAdapter(activity.subBankAdapter);

                    break;
                case 2:
                    Bundle bundle = msg.getData();
                    String msgString = bundle.getString("REQ_MSG");

                    ToastUtil.showText(activity.getApplicationContext(), msgString, ToastUtil.DURATION_SHORT);

                    break;
                default:
                    break;
            }
        }

    }
}
