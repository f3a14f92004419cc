/*
 * Confirm handler for the feedback-success dialog that GiveUpHandler shows. It logs a tracking
 * event with the activity's base context, dismisses the dialog, then finishes
 * FastApplyGiveUpActivity, which ends the give-up flow.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

/**
 * 反馈成功对话框确认监听
 */
class GiveUpDialogConfirmListener implements View.OnClickListener {

    final GiveUpHandler handler;
    final CommonDialog dialog;

    GiveUpDialogConfirmListener(GiveUpHandler handler, CommonDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker
                .trackEvent(handler.activity.getBaseContext(),
                        "极速/风险定价/不想借了/感谢反馈-确认");
        dialog.dismiss();
        handler.activity.finish();
    }
}
