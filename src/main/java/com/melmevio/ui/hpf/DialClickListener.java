/*
 * Dismisses its dialog, records a tracking event and opens the phone dialer prefilled with the
 * service number from AppUtils.
 */
package com.melmevio.ui.hpf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;

class DialClickListener implements View.OnClickListener {
    final HPFIDActivity activity;
    final CommonDialog dialog;

    DialClickListener(HPFIDActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        EventTracker.trackEvent(activity, "公积金-资格验证-身份信息-3次验证机会用尽-拨打");

        // ACTION_DIAL only fills in the number, so the user still has to press call, and no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + AppUtils.getServicePhone()));
        activity.startActivity(intent);
    }
}
