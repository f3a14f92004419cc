package com.melmevio.ui.hpf;

import android.view.View;

/**
 * The title bar's back button asks before leaving the apply flow, like the back key.
 */
class ApplyBackListener implements View.OnClickListener {
    final HPFApplyActivity activity;

    ApplyBackListener(HPFApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
