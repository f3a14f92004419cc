package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Closes the result dialog and shows the page of the new flow status.
 */
class EmailResultListener implements View.OnClickListener {
    final EmailFragment fragment;
    final CommonDialog dialog;

    EmailResultListener(EmailFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.listener.onFragmentSwitch(fragment,
                FastLoanCreditLimitApplyActivity.createFragment(fragment.mApplicationContext, false));
    }
}
