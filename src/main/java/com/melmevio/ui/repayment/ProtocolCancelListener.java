/*
 * On click it finishes AutoRepayProtocolActivity, dismisses the dialog and posts an
 * AutoRepayEvent2 with status 3. Unlike the two Auth listeners, it records no tracking event.
 */
package com.melmevio.ui.repayment;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.melmevio.event.AutoRepayEvent2;
import com.melmevio.ui.dialog.CommonDialog;

/**
 * 取消协议页返回
 */
class ProtocolCancelListener implements View.OnClickListener
{
    ProtocolCancelListener(AutoRepayProtocolActivity activity, CommonDialog commonDialog)
    {
        this.activity = activity;
        this.commonDialog = commonDialog;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        commonDialog.dismiss();

        AutoRepayEvent2 event = new AutoRepayEvent2();
        event.setStatus(3);
        EventBus.getDefault().post(event);
    }

    final AutoRepayProtocolActivity activity;
    final CommonDialog commonDialog;
}
