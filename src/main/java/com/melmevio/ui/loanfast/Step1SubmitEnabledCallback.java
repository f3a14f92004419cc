/*
 * Keeps the step-one next button enabled exactly while the filled-state listener reports true, and
 * disables it when the listener reports false.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.util.OnFilledStateListener;

class Step1SubmitEnabledCallback implements OnFilledStateListener {
    final FastCreditReportRegisterStep1Activity owner;

    Step1SubmitEnabledCallback(FastCreditReportRegisterStep1Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onFilledStateChanged(boolean filled) {
        owner.nextButton.setEnabled(filled);
    }
}
