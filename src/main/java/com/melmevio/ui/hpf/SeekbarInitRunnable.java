package com.melmevio.ui.hpf;

/**
 * Runs once the seekbar is laid out: it starts on the 24-month term, which also fills the monthly
 * range when an amount is typed.
 */
class SeekbarInitRunnable implements Runnable {
    final HPFMoneyPeriodActivity activity;

    SeekbarInitRunnable(HPFMoneyPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int index = activity.findStringIndex("24");
        if (index > 0) {
            activity.seekbar.setSelectedIndex(index);
        }
    }
}
