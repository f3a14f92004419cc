package com.melmevio.ui.loanfast;

import android.view.View;

/**
 * Tapping the retry layout loads the accounts again.
 */
class RetryClickListener implements View.OnClickListener {
    final EmailAccountSelectFragment fragment;

    RetryClickListener(EmailAccountSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fetchAccounts();
    }
}
