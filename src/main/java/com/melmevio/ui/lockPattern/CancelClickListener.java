/*
 * Click handler for the forgot-pattern dialog's left button; it only dismisses the dialog it was
 * built with and leaves the lock screen open.
 */
package com.melmevio.ui.lockPattern;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class CancelClickListener implements View.OnClickListener {
    final ForgetPatternListener outer;
    final CommonDialog dialog;

    CancelClickListener(ForgetPatternListener forgetPatternListener, CommonDialog dialog) {
        this.outer = forgetPatternListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
