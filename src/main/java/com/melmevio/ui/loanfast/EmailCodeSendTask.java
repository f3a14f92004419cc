package com.melmevio.ui.loanfast;

import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Asks the server to send an email code for the given value, using the stored user id and device
 * id. The result comes through EmailCodeSendCallback.
 */
class EmailCodeSendTask implements Runnable {

    final String value;
    final ApplyRequest fragment;

    EmailCodeSendTask(ApplyRequest fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void run() {
        boolean sent = false;
        try {
        	String user_id = ApplyNavigator.getAsuId(fragment.mApplicationContext);
            String device = ApplyNavigator.getEmailKey(fragment.mApplicationContext);
            NetServiceLocator.getUploadService().sendRequest(
                    user_id, value, device, new EmailCodeSendCallback(this));
            sent = true;
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.handleAppEx(fragment.getActivity(), fragment.mHandler);
            e.printStackTrace();
        } finally {
            // Clears the busy flag on every exit path where the request was not handed over,
            // including a thrown AppException, so the next request is not blocked.
            if (!sent) {
                synchronized (fragment.requestLock) {
                    fragment.requesting = false;
                }
            }
        }
    }

}
