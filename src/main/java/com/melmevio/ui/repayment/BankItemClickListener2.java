/*
 * Handles a tap on a saved bank in AutoRepayActivity's list, storing that row as the activity's
 * selectedBank. When its data status is 1, the protocol screen opens with the card's stored
 * details and the selection dialog closes. For any other status the selection is still recorded,
 * but nothing else happens and the dialog stays open.
 */
package com.melmevio.ui.repayment;

import android.view.View;
import android.widget.AdapterView;

import com.melmevio.entity.autorepay.AutoRepayBankInfo;

import java.util.ArrayList;

class BankItemClickListener2 implements AdapterView.OnItemClickListener {
	final AutoRepayActivity activity;
	final ArrayList bankList;

	BankItemClickListener2(AutoRepayActivity activity,
			ArrayList bankList) {
		this.activity = activity;
		this.bankList = bankList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (bankList != null) {
			// The position indexes straight into the raw list, so the list must have the adapter's
			// order and hold AutoRepayBankInfo elements.
			activity.selectedBank = (AutoRepayBankInfo) bankList.get(position);
			if (activity.selectedBank != null
					&& activity.selectedBank.getDataStatus() == 1) {
				AutoRepayProtocolActivity.start(activity, activity.selectedBank
						.getBankCardOwner(), activity.selectedBank.getBankName(),
						activity.selectedBank.getBankAccount(), activity.selectedBank.getBankId(),
						activity.selectedBank.getMobile(), activity.selectedBank.getSubBankName(),
						activity.selectedBank.getProvinceCode(), activity.selectedBank.getCityCode(),
						null, null);
				activity.bankSelectDialog.dismiss();
			}
		}
	}
}
