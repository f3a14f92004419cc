package com.melmevio.ui.loanfast;

import android.view.View;

/**
 * Retries with another card: the bill mailbox (type 0 limit) or the UnionPay card.
 */
class ChangeCardListener implements View.OnClickListener {
    final LoanFastFragment fragment;

    ChangeCardListener(LoanFastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.host.onFragmentSwitch(fragment,
                fragment.amountLimitType == 0 ? new ApplyRequest() : new LoanFastFragment2());
    }
}
