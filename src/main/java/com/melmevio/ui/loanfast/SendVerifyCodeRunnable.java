package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Asks for a verification code using the activity's pendingTicket and deviceId, which an earlier
 * login or check-code reply must already have set.
 */
class SendVerifyCodeRunnable implements Runnable
{
    final FastPhoneActivity activity;
    final String phoneNumber;

    public void run()
    {
        try
        {
            NetServiceLocator.getUploadService().sendDelete(this.activity.pendingTicket, this.phoneNumber,
                    this.activity.deviceId, new SendVerifyCodeCallback(this));
        }
        catch (RuntimeException runtimeException)
        {
            AppException ex = AppException.run(runtimeException);
            ex.handleAppEx(this.activity, this.activity.handler);
            ex.printStackTrace();
        }
        finally
        {
            // Reset even on AppException so later requests are not held off by a stale flag.
            synchronized (this.activity.requestLock)
            {
                this.activity.requestInProgress = false;
            }
        }
    }

    SendVerifyCodeRunnable(final FastPhoneActivity activity, final String phoneNo)
    {
        this.activity = activity;
        this.phoneNumber = phoneNo;
    }
}
