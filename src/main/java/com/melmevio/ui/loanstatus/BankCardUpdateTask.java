/*
 * Runnable for a worker thread that resubmits activity.modifiedInfo through the info service and
 * hands it a BankCardUpdateCallback, which posts the outcome. An AppException is turned into a
 * RefreshEvent with status 2 and a tip text built against the activity. The finally block
 * dismisses the loading view and clears requesting under activity.lock, whether or not the call
 * threw.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.event.RefreshEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * 更新银行卡信息的任务
 *
 */
class BankCardUpdateTask implements Runnable {
    /**
     * Package-private so BankCardUpdateCallback can reach the activity's lock and requesting flag
     * through the task.
     */
    final ModifyBankCardActivity activity;

    BankCardUpdateTask(ModifyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getInfoService().resubmitBankInfo(activity.modifiedInfo, new BankCardUpdateCallback(this));
        } catch (AppException e) {
            RefreshEvent event = new RefreshEvent();
            event.setStatus(2);
            event.setMessage(e.generateTips(activity));
            EventBus.getDefault().post(event);
        } finally {
            activity.dismissLoading();
            synchronized (activity.lock) {
                activity.requesting = false;
            }
        }
    }
}
