package com.melmevio.ui.hpf;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.melmevio.app.store.ApplyNavigator;

/**
 * The first fix after the apply tap ends locating: it is kept as the apply location and the user is
 * asked to confirm the amount and term.
 */
class HPFLocationListener implements BDLocationListener {
    final HPFMoneyPeriodActivity activity;

    HPFLocationListener(HPFMoneyPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (!activity.isLocating) {
            return;
        }
        activity.isLocating = false;
        activity.locationClient.stop();
        activity.dismissLoading();
        ApplyNavigator.saveLocation(activity, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        activity.showConfirmSubmitDialog();
    }
}
