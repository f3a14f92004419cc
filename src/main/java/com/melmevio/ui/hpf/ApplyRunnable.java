package com.melmevio.ui.hpf;

/**
 * The apply of HPFMoneyPeriodActivity first loads the user's loan status (event type 2); the flag
 * that blocks a second apply is cleared when it is done.
 */
class ApplyRunnable extends LoadHpfStatusRunnable {
    final HPFMoneyPeriodActivity activity;

    ApplyRunnable(HPFMoneyPeriodActivity activity) {
        super(activity, 2);
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            super.run();
        } finally {
            synchronized (activity.applyLock) {
                activity.isApplying = false;
            }
        }
    }
}
