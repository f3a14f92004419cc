package com.melmevio.ui.common;

import android.view.View;

/**
 * The mask's close button: leaves like the back key.
 */
class CloseClickListener implements View.OnClickListener {
    final MaskActivity activity;

    CloseClickListener(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
