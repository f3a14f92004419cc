/*
 * Calls the fragment's requestReconfirmation from the expired-confirmation dialog's only button.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

class ReconfirmClickListener implements View.OnClickListener {
    final FastLimitConfirmFragment fragment;

    ReconfirmClickListener(FastLimitConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestReconfirmation();
    }
}
