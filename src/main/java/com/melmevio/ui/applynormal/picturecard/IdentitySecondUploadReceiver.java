/*
 * Broadcast receiver that keeps IdentitySecondActivity's picture grid current. For
 * DOWNLOAD_IDENTITY_BACK or UPLOAD_IDENTITY_BACK, it refreshes the activity's data, may show a
 * no-network toast, and rebuilds the grid's PictureAdapter. For UPLOAD_IDENTITY_BACK_SELECTED, it
 * only rebuilds the adapter.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melmevio.R;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.adapter.PictureAdapter;
import com.melmevio.util.ToastUtil;

class IdentitySecondUploadReceiver extends BroadcastReceiver {
    final IdentitySecondActivity activity;

    IdentitySecondUploadReceiver(IdentitySecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("DOWNLOAD_IDENTITY_BACK") || intent.getAction().equals("UPLOAD_IDENTITY_BACK")) {
            // refreshData runs before the adapter is rebuilt below, so the new adapter is built
            // after any changes it makes.
            activity.refreshData();

            // Show the no-network toast only once
            if (!NetworkUtil.isNetworkAvailable(activity.getApplicationContext()) && !activity.toastShown) {
                ToastUtil.showResource(activity.getApplicationContext(), R.string.no_port, ToastUtil.DURATION_SHORT);
                // The branch runs only while toastShown is false, so this flip always sets it to
                // true. The first offline broadcast shows the toast, and later ones skip it.
                activity.toastShown = !activity.toastShown;
            }

            activity.adapter = new PictureAdapter(activity, activity.handler,
                    activity.itemsOne, activity.itemsTwo);
            activity.pictureGrid.setAdapter(activity.adapter);
        } else if (intent.getAction().equals("UPLOAD_IDENTITY_BACK_SELECTED")) {
            // Selection changes skip refreshData and the network check and only rebuild the grid.
            activity.adapter = new PictureAdapter(activity, activity.handler,
                    activity.itemsOne, activity.itemsTwo);
            activity.pictureGrid.setAdapter(activity.adapter);
        }
    }
}
