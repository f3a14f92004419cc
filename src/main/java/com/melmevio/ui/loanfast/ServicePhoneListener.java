package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.BaseFragmentActivity;

/**
 * Calls the service phone shown on the button.
 */
class ServicePhoneListener implements View.OnClickListener {
    final LoanFastFragment fragment;

    ServicePhoneListener(LoanFastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BaseFragmentActivity) fragment.getActivity()).servicePhone(v);
    }
}
