/*
 * Performs one countdown tick on the UI thread: it decrements the activity's remainingSeconds and
 * shows the formatted value in timerView.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

class CountdownTickRunnable
        implements Runnable {
    final CountdownTimerTask task;

    CountdownTickRunnable(CountdownTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        --this.task.activity.remainingSeconds;
        this.task.activity.timerView.setVisibility(View.VISIBLE);
        this.task.activity.timerView.setText(this.task.activity.formatTime(this.task.activity.remainingSeconds));
        // The test is < 0, so a tick showing 0 is still displayed; from 1 the next tick shows 0,
        // and the one after reaches -1, then cancels the timer, shows the timeout dialog and hides
        // the view.
        if (this.task.activity.remainingSeconds < 0) {
            this.task.activity.countdownTimer.cancel();
            this.task.activity.showTimeoutDialog();
            this.task.activity.timerView.setVisibility(View.GONE);
        }
    }
}
