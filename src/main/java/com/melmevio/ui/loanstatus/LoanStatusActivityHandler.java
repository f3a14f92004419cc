/*
 * Switches the loan status screen by message code. Code 1 shows the status fragment. Code 2 shows
 * the text in obj as a toast when there is one, then shows the empty view. Other codes do nothing.
 */
package com.melmevio.ui.loanstatus;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melmevio.util.ToastUtil;

class LoanStatusActivityHandler extends Handler {

    final LoanStatusActivity activity;

    LoanStatusActivityHandler(LoanStatusActivity loanStatusActivity) {
        activity = loanStatusActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.showFragment();
                break;
            case 2:
                // TextUtils.isEmpty counts null as empty, so a code 2 message without obj shows no
                // toast.
                if (!TextUtils.isEmpty((String) msg.obj))
                    ToastUtil.showText(activity.getApplicationContext(), (String) msg.obj, ToastUtil.DURATION_SHORT);
                activity.showEmpty();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
