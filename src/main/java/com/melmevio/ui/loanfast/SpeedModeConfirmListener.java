/*
 * Confirm handler for the speed-mode dialog: it dismisses the dialog, switches the owner fragment
 * to a screen chosen by mode and records a matching analytics event.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class SpeedModeConfirmListener implements View.OnClickListener {

    final SpeedModeFragment owner;
    final CommonDialog dialog;
    final String mode;

    SpeedModeConfirmListener(SpeedModeFragment owner, CommonDialog dialog, String mode) {
        this.owner = owner;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // SPEED_1 opens LoanFastFragment2, and any other mode opens ApplyRequest; mode must be
        // non-null, or equals throws NullPointerException.
        if (mode.equals("SPEED_1")) {
            owner.activity.onFragmentSwitch(owner, new LoanFastFragment2());
            EventTracker.trackEvent(owner.getActivity(), "极速/预估方式-信用报告&银联验证");
        } else {
            owner.activity.onFragmentSwitch(owner, new ApplyRequest());
            EventTracker.trackEvent(owner.getActivity(), "极速/预估方式-信用卡验证");
        }
    }
}
