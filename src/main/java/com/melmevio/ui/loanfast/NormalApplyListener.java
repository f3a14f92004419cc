package com.melmevio.ui.loanfast;

import android.content.Intent;
import android.view.View;

import com.melmevio.util.EventTracker;

/**
 * Leaves the fast loan for the normal apply: the home screen switches to its normal-apply tab.
 */
class NormalApplyListener implements View.OnClickListener {
    final LoanFastFragment fragment;

    NormalApplyListener(LoanFastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(fragment.mApplicationContext, "极速/拒贷页面-普通申请");
        fragment.getActivity().sendBroadcast(new Intent("com.melmevio.CHANGE_TAB_STATUS"));
        fragment.getActivity().finish();
    }
}
