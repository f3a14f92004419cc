/*
 * Dismisses its dialog and records a tracking event; nothing else changes, so the user stays on
 * HPFIDActivity.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class RecheckClickListener implements View.OnClickListener {
    final HPFIDActivity activity;
    final CommonDialog dialog;

    RecheckClickListener(HPFIDActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        EventTracker.trackEvent(activity, "公积金-资格验证-身份信息-3次验证机会用尽-取消");
    }
}
