/*
 * Cancel handler for the dialog built by BankLimitItemClickListener. It logs a tracking event
 * through the parent's activity and dismisses the dialog, setting no result and leaving the
 * activity open.
 */
package com.melmevio.ui.repayment;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class BankLimitCancelListener implements View.OnClickListener
{
    BankLimitCancelListener(BankLimitItemClickListener parent, CommonDialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        EventTracker.trackEvent(parent.activity.getApplicationContext(), "支付/限额调整-取消");
        dialog.dismiss();
    }

    final BankLimitItemClickListener parent;
    final CommonDialog dialog;
}
