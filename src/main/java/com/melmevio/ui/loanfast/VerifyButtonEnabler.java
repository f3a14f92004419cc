/*
 * Filled-state listener that enables the fragment's query button only while the watched code field
 * is filled; it does not change the verify button.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.util.OnFilledStateListener;

class VerifyButtonEnabler implements OnFilledStateListener {
    final FastCreditVerifyFragment fragment;

    VerifyButtonEnabler(FastCreditVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilledStateChanged(boolean isFilled) {
        fragment.queryButton.setEnabled(isFilled);
    }
}
