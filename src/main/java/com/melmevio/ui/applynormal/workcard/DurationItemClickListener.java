/*
 * Handles a pick in the work-duration dialog: closes it, shows the picked entry's description and
 * stores its code and description in the activity's workInfo.
 */
package com.melmevio.ui.applynormal.workcard;

import android.view.View;
import android.widget.AdapterView;

class DurationItemClickListener implements AdapterView.OnItemClickListener {
  final WorkInfoActivity activity;

	DurationItemClickListener(WorkInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.durationDialog.dismiss();
		// position indexes durationList, which showDurationPicker set as the adapter's data.
		activity.durationView.setText(activity.durationList.get(position).getDesc());
		activity.workInfo.setEmployedDuration(activity.durationList.get(position)
				.getCode());
		activity.workInfo.setEmployedDurationDesc(activity.durationList.get(position)
				.getDesc());
	}
}
