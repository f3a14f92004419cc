/*
 * Opens the protocol page from the bank-card screen, passing the current texts of its
 * authorization and debit views after recording a tracking event.
 */
package com.melmevio.ui.applynormal.bankcard;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.melmevio.ui.login.ProtocolActivity;
import com.melmevio.util.EventTracker;

class ProtocolOpenListener implements OnClickListener {
    final NormalApplyBankCardActivity activity;

    ProtocolOpenListener(NormalApplyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String authString = activity.authText.getText().toString();
        String debitString = activity.debitText.getText().toString();
        EventTracker.trackEvent(activity.getApplicationContext(), "普通银行卡信息-授权书");
        // Each text is passed as it is, or as an empty string when TextUtils.isEmpty reports it
        // empty.
        ProtocolActivity.launch(activity,
                TextUtils.isEmpty(authString) ? "" : authString, TextUtils.isEmpty(debitString) ? "" : debitString);
    }
}
