/*
 * Runs the email check on a worker thread. It passes fragment.email and an EmailCheckCallback to
 * the credit service. An AppException becomes an EmailCheckEvent with status 2, and the finally
 * block always clears the fragment's checkingEmail flag.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.EmailCheckEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class EmailCheckTask implements Runnable {

    final ApplyStepSixFragment fragment;

    EmailCheckTask(ApplyStepSixFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().checkEmail(fragment.email, new EmailCheckCallback(this));
        } catch (AppException e) {
            // getActivity() is null once the fragment is detached. generateTips needs the
            // activity, so a fixed message is used instead.
            if (null != fragment.getActivity()) {
                EventBus.getDefault().post(new EmailCheckEvent(2, "", e.generateTips(fragment.getActivity())));
            } else {
                EventBus.getDefault().post(new EmailCheckEvent(2, "", "网络故障，请您稍后再试"));
            }
        } finally {
            // Runs whether the call returned or threw, so checkEmail can start a new check
            // afterwards.
            synchronized (fragment.checkLock) {
                fragment.checkingEmail = false;
            }

        }
    }
}
