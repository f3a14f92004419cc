/*
 * Turns request outcomes into UI for FastLimitConfirmFragment on the handler's thread. It first
 * ends the fragment's in-progress state. Then, by message code, it refills the views, toasts
 * REQ_MSG, or switches to the fragment built by FastLoanCreditLimitApplyActivity.createFragment
 * with false.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melmevio.util.ToastUtil;

/**
 * 信用额度申请handler
 */
class CreditLimitHandler extends Handler {

    final FastLimitConfirmFragment fragment;

    CreditLimitHandler(FastLimitConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A fragment with no activity is detached, so the message is dropped instead of touching
        // its views.
        if (fragment.getActivity() == null) {
            return;
        }

        super.handleMessage(msg);
        fragment.end();
        // For a message sent without data, such as code 1, getData returns an empty Bundle, so
        // message is null there and is not used.
        Bundle data = msg.getData();
        String message = data.getString("REQ_MSG");
        switch (msg.what) {
            case 1:
                fragment.fillViews();
                break;
            case 2:
            case 4:
            case 6:
                ToastUtil.showText(fragment.mApplicationContext, message, Toast.LENGTH_SHORT);
                break;
            case 3:
                fragment.callback.onFragmentSwitch(fragment, FastLoanCreditLimitApplyActivity.createFragment(
                        fragment.mApplicationContext, false));
                break;
            // Code 5 switches like code 3, but first dismisses the fragment's dialog if there is
            // one.
            case 5:
                if (fragment.dialog != null) {
                    fragment.dialog.dismiss();
                }
                fragment.callback.onFragmentSwitch(fragment, FastLoanCreditLimitApplyActivity.createFragment(
                        fragment.mApplicationContext, false));
                break;
        }
    }
}
