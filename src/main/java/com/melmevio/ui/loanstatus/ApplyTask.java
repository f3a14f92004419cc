/*
 * Starts the reset request on a worker with an ApplyCallback tied to this task, which reaches the
 * fragment through the fragment field. The refreshing flag is cleared in finally under
 * refreshLock, so it is reset even when the request throws.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.event.RequestResultEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * Resets the housing-fund application and flow status ("返回首页"). A thrown AppException becomes a
 * status 2 RequestResultEvent; statuses 0 and 1 come from ApplyCallback.
 */
class ApplyTask implements Runnable {
    final LoanStatusFragment2 fragment;

    ApplyTask(LoanStatusFragment2 fragment2) {
        fragment = fragment2;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().resetApplyAndFlowStatus(new ApplyCallback(this));
        } catch (AppException e) {
            fragment.end();
            RequestResultEvent event = new RequestResultEvent();
            event.setStatus(2);
            // generateTips needs the activity; once the fragment is detached, getActivity() is
            // null and a fixed network-failure text is used instead.
            if (fragment.getActivity() != null)
                event.setMessage(e.generateTips(fragment.getActivity()));
            else
                event.setMessage("网络故障，请您稍后再试");
            EventBus.getDefault().post(event);
        } finally {
            synchronized (fragment.refreshLock) {
                fragment.refreshing = false;
            }
        }
    }
}
