/*
 * Confirm handler for FastCardHandler's already-bound dialog. It logs a tracking event with the
 * handler's activity as context and dismisses the dialog, but leaves the activity open.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

/**
 * 提示用户已被绑定点击确认按键
 */
class RecheckDialogConfirmListener implements View.OnClickListener {

    final FastCardHandler handler;
    final CommonDialog dialog;

    RecheckDialogConfirmListener(FastCardHandler handler, CommonDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(handler.activity, "极速/身份证查重/已绑定-知道了");
        dialog.dismiss();
    }
}
