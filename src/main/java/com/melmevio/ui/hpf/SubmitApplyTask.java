/*
 * Sends the confirm request on the worker thread started by ApplyResultFragment.startSubmit, with
 * SubmitApplyCallback handling the response.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.SubmitApplyEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class SubmitApplyTask implements Runnable {
    final ApplyResultFragment fragment;

    SubmitApplyTask(ApplyResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().confirmLimitValue(
                    new SubmitApplyCallback(this));
        } catch (AppException e) {
            SubmitApplyEvent submit = new SubmitApplyEvent();
            submit.setStatus(2);
            // The tip text needs a context, so once the fragment has lost its activity a fixed
            // network-failure message is used instead.
            if (fragment.getActivity() != null)
                submit.setMessage(e.generateTips(fragment.getActivity()));
            else
                submit.setMessage("网络故障，请您稍后再试");
            EventBus.getDefault().post(submit);
        } finally {
            // Ends the begin() from startSubmit and clears submitting on every path, including
            // after an exception.
            fragment.end();
            synchronized (fragment.submitLock) {
                fragment.submitting = false;
            }
        }
    }
}
