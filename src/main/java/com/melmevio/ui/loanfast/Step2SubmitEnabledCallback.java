package com.melmevio.ui.loanfast;

import com.melmevio.util.OnFilledStateListener;

class Step2SubmitEnabledCallback implements OnFilledStateListener {
    final FastCreditReportRegisterStep2Activity owner;

    Step2SubmitEnabledCallback(FastCreditReportRegisterStep2Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onFilledStateChanged(boolean filled) {
        // The submit button stays enabled only while the watched inputs report being filled.
        owner.submitButton.setEnabled(filled);
    }
}
