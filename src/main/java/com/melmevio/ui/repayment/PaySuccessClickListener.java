/*
 * Handles the action button of PayKuaiqianSuccessActivity. It logs one of three tracking labels
 * picked by repayStatus (0, 200 or anything else). Then it either re-queries the repayment result
 * or broadcasts PAY_SUCCESS_BACK_REPAYMENT and finishes the activity.
 */
package com.melmevio.ui.repayment;

import android.content.Intent;
import android.view.View;

import com.melmevio.R;
import com.melmevio.util.EventTracker;

class PaySuccessClickListener implements View.OnClickListener
{
    PaySuccessClickListener(PayKuaiqianSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.repayStatus == 0)
        {
            EventTracker.trackEvent(activity.getApplicationContext(), "还款结果-返回2");
        }
        else if (activity.repayStatus == 200)
        {
            EventTracker.trackEvent(activity.getApplicationContext(), "还款结果-返回1");
        }
        else
        {
            EventTracker.trackEvent(activity.getApplicationContext(), "还款结果-立即余额还款");
        }
        // The branch is chosen by comparing the button's current text with
        // R.string.reloan_refresh, so changing that label or resource changes which path runs.
        if (activity.actionButton.getText().toString().equals(activity.getString(R.string.reloan_refresh)))
        {
            activity.refreshRepayResult();
        }
        else
        {
            Intent intent = new Intent("PAY_SUCCESS_BACK_REPAYMENT");
            activity.sendBroadcast(intent);
            activity.finish();
        }
    }

    final PayKuaiqianSuccessActivity activity;
}
