package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Issues the find-password request for phoneNumber. The reply reaches the activity's handler
 * through FindPasswordCallback.
 */
class FindPasswordRunnable implements Runnable
{
    final FastPhoneActivity activity;
    final String phoneNumber;

    FindPasswordRunnable(final FastPhoneActivity activity, final String phoneNo)
    {
        this.activity = activity;
        this.phoneNumber = phoneNo;
    }

    public void run()
    {
        try
        {
            NetServiceLocator.getUploadService().sendRequest(this.phoneNumber, new FindPasswordCallback(this));
        }
        catch (RuntimeException runtimeException)
        {
            AppException ex = AppException.run(runtimeException);
            ex.handleAppEx(this.activity, this.activity.handler);
            ex.printStackTrace();
        }
        finally
        {
            // Cleared under the same requestLock the callback uses, so the flag is reset even when
            // the call throws AppException.
            synchronized (this.activity.requestLock)
            {
                this.activity.requestInProgress = false;
            }
        }
    }
}
