/*
 * Counts the question activity's remaining time down by one on the UI thread and shows it
 * formatted.
 */
package com.melmevio.ui.hpf;

import android.view.View;

class CountdownUpdater implements Runnable {
    final CountdownTask task;

    CountdownUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The decrement comes before the check, so a counter at 0 becomes -1, is formatted and
        // shown once, and only then triggers the cancel, the timeout dialog and hiding the text.
        task.activity.remainingSeconds--;
        task.activity.timerText.setVisibility(View.VISIBLE);
        task.activity.timerText.setText(task.activity.formatTime(task.activity.remainingSeconds));
        if (task.activity.remainingSeconds < 0) {
            task.activity.countdownTimer.cancel();
            task.activity.showTimeoutDialog();
            task.activity.timerText.setVisibility(View.GONE);
        }
    }
}
