package com.melmevio.ui.loanfast;

import android.os.Handler;
import android.os.Message;

import com.melmevio.service.BankCardValidateStatusService;
import com.melmevio.util.ToastUtil;

/**
 * Results of the UnionPay page: 1 the card went in, so its check is polled (the result comes
 * through BankCardValidateStatusReceiver); 2 it was refused; 3 the checks left are known; 4 they
 * could not be loaded.
 */
class BankValidateHandler extends Handler {
    final BankCardValidateAvtivity activity;

    BankValidateHandler(BankCardValidateAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        switch (msg.what) {
            case 1:
                activity.showLoading();
                activity.startService(BankCardValidateStatusService.newIntent(activity.getApplicationContext(),
                        activity.cardNumber));
                break;
            case 2:
                activity.onError(msg.getData().getInt("REQ_STATUS"), msg.getData().getString("REQ_MSG"));
                break;
            case 3:
                if (activity.cardTimes != null) {
                    activity.showRemainingTimes(activity.cardTimes.getTimes());
                    activity.submitButton.setEnabled(activity.cardTimes.getTimes() > 0);
                }
                break;
            case 4:
                ToastUtil.showText(activity.getApplicationContext(), msg.getData().getString("REQ_MSG"), ToastUtil.DURATION_SHORT);
                break;
            default:
                break;
        }
    }
}
