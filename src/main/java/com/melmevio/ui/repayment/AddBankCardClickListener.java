/*
 * Opens the add-bank-card screen from AutoRepayActivity and closes that activity's bank selection
 * dialog in the same click.
 */
package com.melmevio.ui.repayment;

import android.view.View;

class AddBankCardClickListener implements View.OnClickListener {
	final AutoRepayActivity activity;

	AddBankCardClickListener(AutoRepayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AutoRepayAddBankCardActivity.start(activity);
		activity.bankSelectDialog.dismiss(); // 关闭
	}
}
