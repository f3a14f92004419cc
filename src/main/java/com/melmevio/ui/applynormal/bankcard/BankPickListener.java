/*
 * Handles a row tap in the bank list dialog. It closes the dialog, shows the chosen bank's
 * description on the bank-card screen, and records the bank's code and description in that
 * screen's bankInfo.
 */
package com.melmevio.ui.applynormal.bankcard;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.melmevio.ui.applynormal.BankListDialog;

class BankPickListener implements OnItemClickListener {
    final NormalApplyBankCardActivity activity;
    final BankListDialog dialog;

    BankPickListener(NormalApplyBankCardActivity activity, BankListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        dialog.dismiss();
        // The position indexes activity.bankList directly, so the rows shown in the dialog must be
        // in the same order as bankList.
        activity.bankNameView.setText(activity.bankList.get(position).getDesc());
        activity.bankInfo.setBankId(activity.bankList.get(position).getCode());
        activity.bankInfo.setBankIdDesc(activity.bankList.get(position).getDesc());
    }
}
