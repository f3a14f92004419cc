/*
 * Bridges a form-fill watcher to the credit verification screen, enabling that screen's submit
 * button while the form is reported filled and disabling it otherwise.
 */
package com.melmevio.ui.applynormal.bankcard;

import com.melmevio.util.OnFilledStateListener;

class CreditEnableListener implements OnFilledStateListener {
    final OverDueNormalCreditActivity activity;

    CreditEnableListener(OverDueNormalCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilledStateChanged(boolean filledState) {
        activity.submitButton.setEnabled(filledState);
    }

}
