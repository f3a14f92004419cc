/*
 * Applies a relation picked in a shared dialog to one of three contacts: the position given at
 * construction chooses family, work or other, and the clicked row indexes that contact's relation
 * list.
 */
package com.melmevio.ui.applynormal.workcard;

import android.view.View;
import android.widget.AdapterView;

import com.melmevio.ui.applynormal.BankListDialog;

class RelationItemClickListener implements AdapterView.OnItemClickListener {
  final ContactInfoActivity activity;
	final BankListDialog dialog;

	/**
	 * Selector fixed at construction, not a list index: 100 family, 101 work, 102 other; any other
	 * value only closes the dialog.
	 */
	final int position;

	RelationItemClickListener(ContactInfoActivity activity, BankListDialog dialog, int position) {
		this.activity = activity;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		dialog.dismiss();

		// Example: position 101 with clicked row 2 takes workRelations.get(2) and writes its
		// description to workRelationView and its code and description to contractInfo.
		switch (position) {
		case 100:
			activity.familyRelationView.setText(activity.familyRelations.get(pos).getDesc());
			activity.contractInfo.setFmailyContactRelation(activity.familyRelations.get(pos).getCode());
			activity.contractInfo.setFamilyContactRelationDesc(activity.familyRelations.get(pos).getDesc());
			break;
		case 101:
			activity.workRelationView.setText(activity.workRelations.get(pos).getDesc());
			activity.contractInfo.setWorkerContactRelation(activity.workRelations.get(pos).getCode());
			activity.contractInfo.setWorkContactRelationDesc(activity.workRelations.get(pos).getDesc());
			break;
		case 102:
			activity.otherRelationView.setText(activity.otherRelations.get(pos).getDesc());
			activity.contractInfo.setOtherContactRelation(activity.otherRelations.get(pos).getCode());
			activity.contractInfo.setOtherContactRelationDesc(activity.otherRelations.get(pos).getDesc());
			break;
		default:
			break;
		}
	}
}
