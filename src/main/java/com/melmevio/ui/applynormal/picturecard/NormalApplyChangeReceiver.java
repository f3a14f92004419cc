/*
 * Receiver that reloads NormalApplyPictureActivity's pictures when it gets the
 * APPlY_DATA_PICTURE_CHANGE action. The string is matched exactly, including its mixed case; other
 * actions are ignored.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NormalApplyChangeReceiver extends BroadcastReceiver {
    final NormalApplyPictureActivity activity;

    NormalApplyChangeReceiver(NormalApplyPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("APPlY_DATA_PICTURE_CHANGE")) {
            activity.reloadPictures();
        }
    }
}
