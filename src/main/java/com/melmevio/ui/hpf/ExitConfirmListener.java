package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.util.UiUtil;

/**
 * Leaves the apply flow.
 */
class ExitConfirmListener implements View.OnClickListener {
    final HPFApplyActivity activity;

    ExitConfirmListener(HPFApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.finish();
        UiUtil.pushRightTransition(activity);
    }
}
