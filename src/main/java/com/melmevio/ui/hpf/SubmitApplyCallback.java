/*
 * Turns the result of the confirm request into a SubmitApplyEvent for ApplyResultFragment,
 * clearing its submitting flag under submitLock before posting.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.SubmitApplyEvent;

import de.greenrobot.event.EventBus;

class SubmitApplyCallback implements RespCallback {

    final SubmitApplyTask task;

    SubmitApplyCallback(SubmitApplyTask task) {
        this.task = task;
    }

    @Override
    public void onResp(BaseResp res) {
        synchronized (task.fragment.submitLock) {
            task.fragment.submitting = false;
        }

        SubmitApplyEvent submit = new SubmitApplyEvent();
        // Status 0 makes the fragment switch to ApplyStepTwoFragment; the fragment does not
        // display this fixed message.
        submit.setStatus(0);
        submit.setMessage("成功");
        EventBus.getDefault().post(submit);
    }

    @Override
    public void onUpdate(String title, String msg) {
        synchronized (task.fragment.submitLock) {
            task.fragment.submitting = false;
        }

        SubmitApplyEvent submit = new SubmitApplyEvent();
        // Status 1 carries the server's title and message, but the fragment shows only the message
        // as a toast.
        submit.setStatus(1);
        submit.setTitle(title);
        submit.setMessage(msg);
        EventBus.getDefault().post(submit);
    }

    @Override
    public void onValues(String title, String content) {

    }
}
