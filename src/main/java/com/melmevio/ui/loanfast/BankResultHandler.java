package com.melmevio.ui.loanfast;

import android.os.Handler;
import android.os.Message;

import com.melmevio.util.ToastUtil;

/**
 * 1 shows the loaded sub-branches, 2 the error.
 */
class BankResultHandler extends Handler {
    final SubBankSelectAvtivity activity;

    BankResultHandler(SubBankSelectAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissLoading();
        if (msg.what == 1) {
            activity.filterBanks("");
        } else {
            ToastUtil.showText(activity.getApplicationContext(), msg.getData().getString("REQ_MSG"), ToastUtil.DURATION_SHORT);
        }
    }
}
