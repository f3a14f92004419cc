/*
 * Bridges a form-fill watcher to the bank-card screen: it enables that screen's submit button
 * while the watcher reports the form as filled, and disables it otherwise.
 */
package com.melmevio.ui.applynormal.bankcard;

import com.melmevio.util.OnFilledStateListener;

class AuthEnableListener implements OnFilledStateListener {
    final NormalApplyBankCardActivity activity;

    AuthEnableListener(NormalApplyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilledStateChanged(boolean filledState) {
        activity.submitButton.setEnabled(filledState);
    }

}
