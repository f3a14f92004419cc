package com.melmevio.ui.hpf;

/**
 * Gives up locating when no fix came within the minute.
 */
class LocationTimeoutRunnable implements Runnable {
    final HPFMoneyPeriodActivity activity;

    LocationTimeoutRunnable(HPFMoneyPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isLocating) {
            activity.isLocating = false;
            activity.locationClient.stop();
            activity.dismissLoading();
            activity.showMessageDialog("定位超时，请检查您的定位设置后重试");
        }
    }
}
