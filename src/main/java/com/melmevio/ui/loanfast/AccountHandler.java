package com.melmevio.ui.loanfast;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melmevio.util.ToastUtil;

/**
 * Results of the account page: 1 shows the accounts, 2 the retry layout with the error, 3 goes on
 * to the limit forecast.
 */
class AccountHandler extends Handler {
    final EmailAccountSelectFragment fragment;

    AccountHandler(EmailAccountSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.end();
        switch (msg.what) {
            case 1:
                fragment.showAccounts();
                break;
            case 2:
                fragment.retryLayout.setVisibility(View.VISIBLE);
                fragment.contentLayout.setVisibility(View.GONE);
                ToastUtil.showText(fragment.mApplicationContext, msg.getData().getString("REQ_MSG"), ToastUtil.DURATION_SHORT);
                break;
            case 3:
                fragment.listener.onFragmentSwitch(fragment, new FastLoanForecastFragment());
                break;
            default:
                break;
        }
    }
}
