/*
 * Connects FilledFormWatcher to the fragment: the login button's enabled state follows the
 * allFilled flag that the watcher reports.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.util.OnFilledStateListener;

class LoginButtonToggle
        implements OnFilledStateListener {
    final CreditReportLoginFragment fragment;

    LoginButtonToggle(CreditReportLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilledStateChanged(boolean allFilled) {
        this.fragment.loginButton.setEnabled(allFilled);
    }
}
