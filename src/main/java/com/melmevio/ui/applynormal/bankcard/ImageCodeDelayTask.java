/*
 * Waits ten seconds and then posts a CreditEvent2 with waitState 1000, which the credit
 * verification screen answers by opening the forecast screen.
 * OverDueNormalCreditActivity.showSuccess starts it on its own thread.
 */
package com.melmevio.ui.applynormal.bankcard;

import com.melmevio.event.CreditEvent2;

import de.greenrobot.event.EventBus;

class ImageCodeDelayTask implements Runnable {
    final OverDueNormalCreditActivity activity;

    ImageCodeDelayTask(OverDueNormalCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CreditEvent2 creditEvent2 = new CreditEvent2();
        try {
            Thread.sleep(10000);
        } catch (InterruptedException e) {
            // If the thread is interrupted, the wait ends early and the event is still posted.
            e.printStackTrace();
        }
        creditEvent2.setWaitState(1000);
        EventBus.getDefault().post(creditEvent2);
    }
}
