package com.melmevio.ui.loanfast;

/**
 * The authorisation letter is part of the app: posts message 4, which shows it.
 */
class AuthLetterRunnable implements Runnable {
    final EmailFragment fragment;

    AuthLetterRunnable(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        synchronized (fragment.confirmLock) {
            fragment.confirmed = false;
        }
        fragment.mHandler.obtainMessage(4).sendToTarget();
    }
}
