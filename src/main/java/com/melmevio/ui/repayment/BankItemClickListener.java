/*
 * Returns the tapped bank to whoever started PayKuaiqianBankActivity. The clicked availableBanks
 * entry and the activity's bankList are packed into the result Intent, which is set as RESULT_OK
 * before the activity finishes.
 */
package com.melmevio.ui.repayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevio.util.EventTracker;

import java.io.Serializable;

class BankItemClickListener implements AdapterView.OnItemClickListener
{
    BankItemClickListener(PayKuaiqianBankActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        Intent intent = new Intent();
        EventTracker.trackEvent(activity.getApplicationContext(), "支付-开户行选择");
        Bundle bundle = new Bundle();
        // The adapter position i indexes availableBanks, so the adapter must list that collection
        // in the same order.
        bundle.putSerializable("bankInfo", (Serializable) activity.availableBanks.get(i));
        bundle.putSerializable("bankList", activity.bankList);
        intent.putExtras(bundle);
        intent.putExtra("back", false);
        // The flag "unchange" separates this path from BankLimitConfirmListener, which sends
        // "change".
        intent.putExtra("bankflag", "unchange");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    final PayKuaiqianBankActivity activity;
}
