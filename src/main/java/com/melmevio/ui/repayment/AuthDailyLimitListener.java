/*
 * Handles a click on a CommonDialog button for AutoRepayProtocolActivity. It logs a tracking
 * event, finishes the activity, dismisses the dialog, then posts an AutoRepayEvent2 with status 3
 * on the default EventBus.
 */
package com.melmevio.ui.repayment;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.melmevio.event.AutoRepayEvent2;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class AuthDailyLimitListener implements View.OnClickListener
{
    AuthDailyLimitListener(AutoRepayProtocolActivity activity, CommonDialog commonDialog)
    {
        this.activity = activity;
        this.commonDialog = commonDialog;
    }

    @Override
    public void onClick(View v)
    {
        EventTracker.trackEvent(activity, "授权失败-当日次数超出-我知道了");
        activity.finish();
        commonDialog.dismiss();
        // AuthEmergencyCloseListener and ProtocolCancelListener post the same status-3 event, so
        // the event alone does not tell these paths apart.
        AutoRepayEvent2 event = new AutoRepayEvent2();
        event.setStatus(3);
        EventBus.getDefault().post(event);
    }

    final AutoRepayProtocolActivity activity;
    final CommonDialog commonDialog;
}
