/*
 * Runs the email fetch on a worker thread. It calls getEmail with an EmailFetchCallback, and an
 * AppException becomes an EmailFetchEvent with status 2. The finally block always clears
 * fetchingEmail and calls end().
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.EmailFetchEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class EmailFetchTask implements Runnable {

    final ApplyStepSixFragment fragment;

    EmailFetchTask(ApplyStepSixFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().getEmail(new EmailFetchCallback(this));

        } catch (AppException e) {
            if (null != fragment.getActivity()) {
                // generateTips needs an attached activity. When the fragment is detached, a fixed
                // message is posted instead.
                EventBus.getDefault().post(new EmailFetchEvent(2, "", e.generateTips(fragment.getActivity())));

            } else {
                EventBus.getDefault().post(new EmailFetchEvent(2, "", "网络故障，请您稍后再试"));

            }
        } finally {
            // Runs after success or failure, so a retry from errorLayout can start. end() is
            // called here on the worker thread as well as in the fragment's event handler.
            synchronized (fragment.fetchLock) {
                fragment.fetchingEmail = false;
                fragment.end();
            }

        }
    }
}
