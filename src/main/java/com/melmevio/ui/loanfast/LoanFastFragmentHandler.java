package com.melmevio.ui.loanfast;

import android.os.Handler;
import android.os.Message;

import com.melmevio.CreditPersonApplication;
import com.melmevio.util.ToastUtil;

/**
 * Results of the result page's mode switch: 8 is the other mode's server status, 7 the finished
 * hand-over, 2 and 9 errors.
 */
class LoanFastFragmentHandler extends Handler {
    final LoanFastFragment fragment;

    LoanFastFragmentHandler(LoanFastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.end();
        switch (msg.what) {
            case 8:
                if (msg.getData().getInt("STATUS") != 0) {
                    fragment.showAlert(msg.getData().getString("DESCMSG"));
                } else if (!CreditPersonApplication.getInstance().isLoggedIn()) {
                    fragment.showCancelLoginDialog("切换验证方式需要先登录");
                } else {
                    fragment.showSwitchDialog();
                }
                break;
            case 7:
                // The mode just left is MODENAME: 0 was the credit card bills.
                if (msg.getData().getInt("MODENAME") == 0) {
                    fragment.host.onFragmentSwitch(fragment, new LoanFastFragment2());
                } else {
                    fragment.host.onFragmentSwitch(fragment, new ApplyRequest());
                }
                break;
            case 2:
            case 9:
                ToastUtil.showText(fragment.mApplicationContext, msg.getData().getString("REQ_MSG"), ToastUtil.DURATION_SHORT);
                break;
            default:
                break;
        }
    }
}
