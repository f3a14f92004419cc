/*
 * Turns the result of the step-and-status request into a StepEvent posted on the default EventBus.
 * A response posts code 200 with the StepStatusResp data. onValues and onUpdate both post code 201
 * with the error message and ignore their code argument. Subscribers tell outcomes apart by the
 * event code.
 */
package com.melmevio.ui.applynormal.picturecard;

import de.greenrobot.event.EventBus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.StepStatusResp;
import com.melmevio.event.StepEvent;

class NormalApplyStepCallback implements RespCallback {
    final NormalApplyStepRunnable task;

    NormalApplyStepCallback(NormalApplyStepRunnable task) {
        this.task = task;
    }

    @Override
    public void onResp(BaseResp resp) {
        StepStatusResp stepStatusResp = (StepStatusResp) resp;
        StepEvent event = new StepEvent();
        // Code 200 is set for every response reaching onResp; the response's own status is not
        // checked here.
        event.setCode(200);
        event.setData(stepStatusResp.getData());
        EventBus.getDefault().post(event);
    }

    @Override
    public void onValues(String code, String errorMessage) {
        StepEvent event = new StepEvent();
        event.setCode(201);
        event.setMessage(errorMessage);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUpdate(String code, String errorMessage) {
        StepEvent event = new StepEvent();
        event.setCode(201);
        event.setMessage(errorMessage);
        EventBus.getDefault().post(event);
    }
}
