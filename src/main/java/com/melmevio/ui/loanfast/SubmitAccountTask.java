package com.melmevio.ui.loanfast;

import com.melmevio.app.store.ApplyNavigator;

/**
 * Keeps the chosen account name, under which the limit is then computed (message 3).
 */
class SubmitAccountTask implements Runnable {
    final EmailAccountSelectFragment fragment;
    final String account;
    final String accountType;

    SubmitAccountTask(EmailAccountSelectFragment fragment, String account, String accountType) {
        this.fragment = fragment;
        this.account = account;
        this.accountType = accountType;
    }

    @Override
    public void run() {
        ApplyNavigator.saveAccountName(fragment.mApplicationContext, account);
        synchronized (fragment.lock) {
            fragment.loading = false;
        }
        fragment.mHandler.obtainMessage(3).sendToTarget();
    }
}
