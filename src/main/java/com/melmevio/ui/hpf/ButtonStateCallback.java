/*
 * Enables the fragment's submit button when the form watcher reports the form filled, and disables
 * it otherwise.
 */
package com.melmevio.ui.hpf;

import com.melmevio.util.OnFilledStateListener;

class ButtonStateCallback implements OnFilledStateListener {
    final CreditReportVerifyFragment fragment;

    ButtonStateCallback(CreditReportVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilledStateChanged(boolean isFilled) {
        fragment.submitButton.setEnabled(isFilled);
    }
}
