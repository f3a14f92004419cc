/*
 * Hides the contact screen's guide overlay on click and records true under "show" in the
 * activity's preferences, committed synchronously before returning.
 */
package com.melmevio.ui.applynormal.workcard;

import android.content.SharedPreferences;
import android.view.View;

class HintDismissListener implements View.OnClickListener {
  final ContactInfoActivity activity;

	HintDismissListener(ContactInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.guideLayout.setVisibility(View.GONE);

		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putBoolean("show", true);
		editor.commit();
	}
}
