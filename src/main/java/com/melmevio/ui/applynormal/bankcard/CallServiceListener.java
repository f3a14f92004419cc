/*
 * Dial button of a dialog on the bank-card screen. It records its tracking label, closes the
 * dialog, then places a phone call to the service number supplied by AppUtils.
 */
package com.melmevio.ui.applynormal.bankcard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;

class CallServiceListener implements OnClickListener {
    final NormalApplyBankCardActivity activity;
    final CommonDialog dialog;

    CallServiceListener(NormalApplyBankCardActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(activity.getApplicationContext(), "极速/鉴权达到上限-拨打");
        dialog.dismiss();
        // 联系客服
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + AppUtils.getServicePhone()));
        // ACTION_CALL starts the call without showing the dialer first, and Android allows this
        // only when the app holds the CALL_PHONE permission.
        activity.startActivity(intent);
    }
}
