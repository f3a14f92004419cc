/*
 * Follows the same flow as AuthDailyLimitListener but with its own tracking label. On click it
 * finishes AutoRepayProtocolActivity, dismisses the CommonDialog and posts an AutoRepayEvent2 with
 * status 3 on the default EventBus.
 */
package com.melmevio.ui.repayment;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.melmevio.event.AutoRepayEvent2;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class AuthEmergencyCloseListener implements View.OnClickListener
{
    AuthEmergencyCloseListener(AutoRepayProtocolActivity activity, CommonDialog commonDialog)
    {
        this.activity = activity;
        this.commonDialog = commonDialog;
    }

    @Override
    public void onClick(View v)
    {
        EventTracker.trackEvent(activity, "授权失败-启动紧急关闭-我知道了");
        activity.finish();
        commonDialog.dismiss();
        // Only status is set, so no card or user fields travel with this event, unlike the
        // status-4 event that ChangeFailListener posts.
        AutoRepayEvent2 event = new AutoRepayEvent2();
        event.setStatus(3);
        EventBus.getDefault().post(event);
    }

    final AutoRepayProtocolActivity activity;
    final CommonDialog commonDialog;
}
