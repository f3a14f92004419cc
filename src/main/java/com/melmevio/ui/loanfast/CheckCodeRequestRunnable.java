/*
 * Fetches a new captcha on a worker thread, with CheckCodeRequestCallback handling the reply. A
 * RuntimeException is posted as CaptchaEvent2 state 2, carrying a message built by AppException,
 * or a fixed message when the fragment has no activity.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.event.CaptchaEvent2;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class CheckCodeRequestRunnable
        implements Runnable {
    final CreditReportLoginFragment fragment;

    CheckCodeRequestRunnable(CreditReportLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendFetch(new CheckCodeRequestCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.printStackTrace();

            CaptchaEvent2 event = new CaptchaEvent2();
            event.setState(2);
            // getActivity() is null once the fragment is detached, so generateTips has no context
            // to use then.
            if (this.fragment.getActivity() != null) {
                event.setMessage(e.generateTips(this.fragment.getActivity()));
            } else {
                event.setMessage("网络故障，请您稍后再试");
            }
            EventBus.getDefault().post(event);
        } finally {
            // end() runs in finally so it pairs with the begin() in refreshCheckCode, whether the
            // request succeeds or throws.
            this.fragment.end();
        }
    }
}
