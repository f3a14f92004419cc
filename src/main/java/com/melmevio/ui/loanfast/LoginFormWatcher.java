package com.melmevio.ui.loanfast;

import com.melmevio.util.OnFilledStateListener;

/**
 * Enables the verify button only while the Taobao account and password are both filled.
 */
class LoginFormWatcher implements OnFilledStateListener {
    final FastTaobaoActivity activity;

    LoginFormWatcher(FastTaobaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilledStateChanged(boolean filled) {
        activity.submitButton.setEnabled(filled);
    }
}
