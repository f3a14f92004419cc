/*
 * Ties the login button's enabled state to the filled state that the fragment's form watcher
 * reports for its registered fields.
 */
package com.melmevio.ui.hpf;

import com.melmevio.util.OnFilledStateListener;

class ButtonEnabledListener implements OnFilledStateListener {
    final HPFCreditReportLoginFragment fragment;

    ButtonEnabledListener(HPFCreditReportLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilledStateChanged(boolean allFill) {
        fragment.loginButton.setEnabled(allFill);
    }
}
