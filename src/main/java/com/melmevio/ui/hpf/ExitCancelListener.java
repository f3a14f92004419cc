package com.melmevio.ui.hpf;

import android.view.View;

/**
 * Keeps the user in the apply flow.
 */
class ExitCancelListener implements View.OnClickListener {
    final HPFApplyActivity activity;

    ExitCancelListener(HPFApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
