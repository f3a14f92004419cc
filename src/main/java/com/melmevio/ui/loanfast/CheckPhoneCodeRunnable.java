package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Checks the phone code tied to pendingTicket and deviceId; CheckPhoneCodeCallback reports the
 * outcome as message 3 or 4.
 */
class CheckPhoneCodeRunnable implements Runnable
{
    final FastPhoneActivity activity;

    CheckPhoneCodeRunnable(final FastPhoneActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try
        {
            NetServiceLocator.getUploadService().sendDelete(this.activity.pendingTicket, this.activity.deviceId,
                    new CheckPhoneCodeCallback(this));
        }
        catch (RuntimeException runtimeException)
        {
            AppException ex = AppException.run(runtimeException);
            ex.handleAppEx(this.activity, this.activity.handler);
            ex.printStackTrace();
        }
        finally
        {
            // Reset on every path, including a thrown AppException.
            synchronized (this.activity.requestLock)
            {
                this.activity.requestInProgress = false;
            }
        }
    }
}
