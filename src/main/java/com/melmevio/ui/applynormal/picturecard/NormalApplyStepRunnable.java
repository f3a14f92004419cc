/*
 * Runnable that requests step and status from the card service with a NormalApplyStepCallback.
 * Every outcome is reported as StepEvent objects on the default EventBus.
 */
package com.melmevio.ui.applynormal.picturecard;

import de.greenrobot.event.EventBus;

import com.melmevio.event.StepEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class NormalApplyStepRunnable implements Runnable {
    final NormalApplyPictureActivity activity;

    NormalApplyStepRunnable(NormalApplyPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (false) {
                throw (AppException) null;
            }
            NetServiceLocator.getCardService().getStepAndStatus(new NormalApplyStepCallback(this));
        } catch (AppException e) {
            e.printStackTrace();
            // If the call throws AppException, code 202 is posted with a fixed message.
            StepEvent event = new StepEvent();
            event.setCode(202);
            event.setMessage("\u83b7\u53d6\u6b65\u9aa4\u5f02\u5e38\uff01");
            EventBus.getDefault().post(event);
        } finally {
            // An event with no code or message set is posted every time run ends, after any 202
            // event, on success and failure alike.
            StepEvent event = new StepEvent();
            EventBus.getDefault().post(event);
        }
    }
}
