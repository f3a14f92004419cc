/*
 * Confirm handler for the bank-limit dialog. It completes the Intent and Bundle prepared by
 * BankLimitItemClickListener, sets them as the RESULT_OK result of PayKuaiqianBankActivity, then
 * dismisses the dialog and finishes the activity.
 */
package com.melmevio.ui.repayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class BankLimitConfirmListener implements View.OnClickListener
{
    BankLimitConfirmListener(BankLimitItemClickListener parent, Intent intent, Bundle bundle, CommonDialog dialog)
    {
        this.parent = parent;
        this.intent = intent;
        this.bundle = bundle;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        EventTracker.trackEvent(parent.activity.getApplicationContext(), "支付/限额调整-同意");
        // putExtras copies the bundle's current contents, so bankList, which is added afterwards,
        // only reaches the intent through the second putExtras call below.
        intent.putExtras(bundle);
        bundle.putSerializable("bankList", parent.activity.bankList);
        // The flag "change" marks a bank picked from the over-limit list, as opposed to the
        // "unchange" that BankItemClickListener sends.
        intent.putExtra("bankflag", "change");
        intent.putExtra("back", false);
        intent.putExtras(bundle);
        parent.activity.setResult(Activity.RESULT_OK, intent);
        dialog.dismiss();
        parent.activity.finish();
    }

    final BankLimitItemClickListener parent;
    final Intent intent;
    final Bundle bundle;
    final CommonDialog dialog;
}
