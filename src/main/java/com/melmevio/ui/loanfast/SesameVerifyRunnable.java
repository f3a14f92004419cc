package com.melmevio.ui.loanfast;

import de.greenrobot.event.EventBus;

import com.melmevio.event.SesameVerifyEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Verifies sesameId. Every outcome is reported as a SesameVerifyEvent: status 0 for success, 1 for
 * a server error, 2 for a local AppException.
 */
class SesameVerifyRunnable implements Runnable
{
    final FastTaobaoActivity activity;

    SesameVerifyRunnable(final FastTaobaoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            NetServiceLocator.getUploadService().sendBatch(this.activity.sesameId,
                    new SesameVerifyCallback(this));
        }
        catch (RuntimeException runtimeException)
        {
            AppException e = AppException.run(runtimeException);
            e.printStackTrace();
            SesameVerifyEvent event = new SesameVerifyEvent();
            event.setStatus(2);
            event.setMessage(e.generateTips(this.activity));
            EventBus.getDefault().post(event);
        }
        finally
        {
            // verifying is cleared and loading hidden on every path, including after an exception.
            synchronized (this.activity.verifyLock)
            {
                this.activity.verifying = false;
            }
            this.activity.hideLoading();
        }
    }
}
