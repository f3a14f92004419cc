/*
 * Applies worker results to the fragment on the Looper of the thread that created it. Codes 80000
 * and 80002 set the debt or auto-repay loaded flag and redraw only while an activity is attached.
 * Codes 80001 and 80003 mark the stream finished but leave loaded false, and pass the message to
 * showError. Code 80004 opens the repayment detail screen, and 80005 shows its text as a toast.
 */
package com.melmevio.ui.repayment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

class RepaymentHandler extends Handler {
    final RepaymentFragment fragment;

    RepaymentHandler(RepaymentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 80000:
                // debtLoaded is set even when the fragment is detached, so a later refreshData
                // will not reload debt data.
                fragment.debtLoaded = true;
                fragment.debtFinished = true;
                if (fragment.getActivity() != null) {
                    fragment.updateDebtView();
                }
                break;
            case 80001:
                fragment.debtFinished = true;
                String errMsg = (String) msg.obj;
                fragment.showError(errMsg);
                break;
            case 80002:
                fragment.autoRepayFinished = true;
                fragment.autoRepayLoaded = true;
                if (fragment.getActivity() != null) {
                    fragment.updateAutoRepayStatus();
                    fragment.showAutoRepayGuide();
                }
                break;
            case 80003:
                fragment.autoRepayFinished = true;
                String error = (String) msg.obj;
                fragment.showError(error);
                break;
            case 80004:
                if (fragment.getActivity() != null) {
                    Intent intent = new Intent(fragment.getActivity(), RepaymentDetailActivity.class);
                    fragment.getActivity().startActivity(intent);
                    UiUtil.pushLeftTransition(fragment.getActivity());
                }
                break;
            case 80005:
                if (fragment.getActivity() != null) {
                    ToastUtil.showText(fragment.getActivity(), (String) msg.obj, ToastUtil.DURATION_SHORT);
                }
                break;
        }
        // Runs after every message, including unknown codes, so each finished stream gets a chance
        // to close the shared loading dialog.
        fragment.dismissLoading();
    }
}
