package com.melmevio.ui.loanfast;

import android.view.View;

/**
 * Verifies the credit report and the UnionPay card again.
 */
class RetryVerifyListener implements View.OnClickListener {
    final LoanFastFragment fragment;

    RetryVerifyListener(LoanFastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.host.onFragmentSwitch(fragment, new LoanFastFragment2());
    }
}
