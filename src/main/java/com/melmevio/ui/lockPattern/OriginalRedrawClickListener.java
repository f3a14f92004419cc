/*
 * Restarts pattern entry on LockOriginalActivity: resets the hint and the preview cells, hides the
 * redraw button and empties the password held by the pattern view.
 */
package com.melmevio.ui.lockPattern;

import android.view.View;

class OriginalRedrawClickListener implements View.OnClickListener {

	final LockOriginalActivity activity;

	OriginalRedrawClickListener(LockOriginalActivity activity) {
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
