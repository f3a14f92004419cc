/*
 * Enables FastCardActivity's next button only while the agreement checkbox is ticked and the form
 * reports itself filled. Both conditions are checked each time the filled state changes.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.util.OnFilledStateListener;

/**
 * 协议已勾选且表单填写完整时才可提交
 */
class AgreementCheckListener implements OnFilledStateListener {

    final FastCardActivity activity;

    AgreementCheckListener(FastCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilledStateChanged(boolean bFilled) {
        if (activity.agreementCheckBox.isChecked() && bFilled) {
            activity.nextButton.setEnabled(true);
        } else {
            activity.nextButton.setEnabled(false);
        }
    }
}
