package com.melmevio.ui.applynormal.picturecard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melmevio.ui.adapter.IdentityPictureAdapter;

/**
 * Redraws the type-0 grid and the failure banner on the front picture's download, upload and
 * selected broadcasts.
 */
class IdentityFirstUploadReceiver extends BroadcastReceiver {
    final IdentityFirstActivity activity;

    IdentityFirstUploadReceiver(IdentityFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshFailureBanner();
        activity.pictureAdapter = new IdentityPictureAdapter(activity, activity.handler, activity.imageLoader);
        activity.pictureGrid.setAdapter(activity.pictureAdapter);
    }
}
