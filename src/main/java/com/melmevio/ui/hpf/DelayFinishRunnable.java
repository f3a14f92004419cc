package com.melmevio.ui.hpf;

import android.app.Activity;

/**
 * Finishes the activity once the toast shown before it has had time to appear.
 */
class DelayFinishRunnable implements Runnable {
    final Activity activity;

    DelayFinishRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
