/*
 * Handles taps on PayKuaiqianBankActivity's over-limit bank list. It puts the tapped BankList into
 * a new Bundle, builds a prompt from its short name and single limit, and shows a CommonDialog.
 * The cancel button gets BankLimitCancelListener; only the confirm button, through
 * BankLimitConfirmListener, uses the Intent and Bundle made here.
 */
package com.melmevio.ui.repayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevio.R;
import com.melmevio.entity.BankList;
import com.melmevio.ui.dialog.CommonDialog;

import java.io.Serializable;

class BankLimitItemClickListener implements AdapterView.OnItemClickListener
{
    BankLimitItemClickListener(PayKuaiqianBankActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        final Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // position indexes overLimitBanks, so the adapter must list exactly that collection in
        // order.
        bundle.putSerializable("bankInfo", (Serializable) activity.overLimitBanks.get(position));

        BankList bank = (BankList) activity.overLimitBanks.get(position);
        // The single limit is cast to int, which drops any fraction: 5000.99 shows as 5000 in both
        // places of the prompt.
        String switchTip = bank.getShortName() + "单笔限额" + (int) bank.getSingleLimit() + "元，您可以选择分次还款。现是否同意系统将您的还款金额自动调整至" + (int) bank.getSingleLimit() + "元？";

        final CommonDialog dialog = CommonDialog.create();
        dialog.show(activity);
        dialog.getMessageText().setText(switchTip);
        dialog.getCancelButton().setText(activity.getString(R.string.cancel));
        dialog.getCancelButton().setOnClickListener(new BankLimitCancelListener(this, dialog));
        dialog.getConfirmButton().setText(activity.getString(R.string.agree));
        dialog.getConfirmButton().setOnClickListener(new BankLimitConfirmListener(this, intent, bundle, dialog));
    }

    final PayKuaiqianBankActivity activity;
}
