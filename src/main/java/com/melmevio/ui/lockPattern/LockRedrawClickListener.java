/*
 * Restarts pattern entry on LockPatternActivity: resets the hint and the preview selection, hides
 * the redraw button and empties the password held by the pattern view.
 */
package com.melmevio.ui.lockPattern;

import android.view.View;

class LockRedrawClickListener implements View.OnClickListener {
    final LockPatternActivity activity;

    LockRedrawClickListener(LockPatternActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.showHint("\u7ed8\u5236\u89e3\u9501\u56fe\u6848");
	activity.resetPattern();
	activity.adapter.notifyDataSetChanged();
	activity.resetView.setVisibility(View.GONE);
	activity.patternView.setPassword("");

    }
}
