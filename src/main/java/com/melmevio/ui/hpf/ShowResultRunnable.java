package com.melmevio.ui.hpf;

import android.support.v4.app.Fragment;

/**
 * Shows the estimated-limit page once the event that brought it has been delivered.
 */
class ShowResultRunnable implements Runnable {
    final HPFApplyActivity activity;
    final Fragment fragment;

    ShowResultRunnable(HPFApplyActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        activity.switchFragment(activity.currentFragment, fragment);
    }
}
