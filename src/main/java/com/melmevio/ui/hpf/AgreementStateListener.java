/*
 * Enables HPFIDActivity's submit button only when the agreement box is checked and the form
 * reports itself filled. Any other combination disables it.
 */
package com.melmevio.ui.hpf;

import com.melmevio.util.OnFilledStateListener;

class AgreementStateListener implements OnFilledStateListener {
    final HPFIDActivity activity;

    AgreementStateListener(HPFIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilledStateChanged(boolean isFilled) {
        if (activity.agreeBox.isChecked() && isFilled)
            activity.submitButton.setEnabled(true);
        else
            activity.submitButton.setEnabled(false);
    }
}
