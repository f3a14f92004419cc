/*
 * Turns a tapped industry row into the activity result: the code and description at that position
 * go back as "industryCode" and "industryDesc" with RESULT_OK, and then the picker closes.
 */
package com.melmevio.ui.applynormal.personalcard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melmevio.entity.normalentry.BaseEntry;

class IndustryItemClickListener implements AdapterView.OnItemClickListener {

	final IndustryActivity activity;
	
	IndustryItemClickListener(IndustryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent();
		// The position maps straight into dictionary.getIndustry(), the same list the adapter
		// displays.
		i.putExtra("industryCode", ((BaseEntry) activity.dictionary
				.getIndustry().get(position)).getCode());
		i.putExtra("industryDesc", ((BaseEntry) activity.dictionary
				.getIndustry().get(position)).getDesc());
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}

}
