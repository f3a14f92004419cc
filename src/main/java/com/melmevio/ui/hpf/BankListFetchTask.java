/*
 * Requests the sub-bank list for the activity's areaCode and keyword with the current account
 * token and hands the reply to a SubBankResponseCallback. An AppException hides loading and goes
 * to the activity's handler.
 */
package com.melmevio.ui.hpf;

import com.melmevio.CreditPersonApplication;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class BankListFetchTask implements Runnable {
    final CashSubBankSelectActivity activity;

    BankListFetchTask(CashSubBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String token = CreditPersonApplication.getInstance().getAccountInfo().getToken();
            NetServiceLocator.getUploadService().querySubBanks(token, activity.areaCode, activity.keyword, new SubBankResponseCallback(this));
        } catch (AppException e) {
            activity.hideLoading();
            e.handleAppEx(activity, activity.handler);
        } finally {
            // Runs whether querySubBanks returned or threw, so loading is always cleared, under
            // the activity's lock.
            synchronized (activity.lock) {
                activity.loading = false;
            }
        }
    }
}
