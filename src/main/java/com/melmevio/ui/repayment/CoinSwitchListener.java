/*
 * Toggle handler in PaymentActivity that logs a tracking event and stores the checked state in
 * hasDeduct. The three text and hint refreshes run only after that assignment, so any of them that
 * reads hasDeduct sees the new state.
 */
package com.melmevio.ui.repayment;

import android.widget.CompoundButton;

import com.melmevio.util.EventTracker;

class CoinSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    CoinSwitchListener(PaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        EventTracker.trackEvent(activity, "支付-示例币开启or关闭");
        activity.hasDeduct = isChecked;
        activity.updateDeductText();
        activity.updateOverpayText();
        activity.updateAmountHint();
    }

    final PaymentActivity activity;
}
