package com.melmevio.ui.loanfast;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class SmsSendClickListener implements View.OnClickListener
{
    final FastPhoneActivity activity;
    final CommonDialog dialog;

    SmsSendClickListener(final FastPhoneActivity activity, final CommonDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Sets pendingVerifyDialog, then opens the SMS app with recipient smsSender and text smsBody.
     * Both values were copied from the last login or check-code reply.
     */
    public void onClick(final View v)
    {
        this.activity.pendingVerifyDialog = true;
        this.dialog.dismiss();
        final Uri smsToUri = Uri.parse("smsto:" + this.activity.smsSender);
        final Intent intent = new Intent("android.intent.action.SENDTO", smsToUri);
        intent.putExtra("sms_body", this.activity.smsBody);
        this.activity.startActivity(intent);
    }
}
