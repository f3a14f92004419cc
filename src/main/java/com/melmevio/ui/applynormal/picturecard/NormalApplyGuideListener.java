/*
 * Click handler that closes its CommonDialog, records a tracking event, and then opens
 * GuideReportActivity from NormalApplyPictureActivity with a left-push transition.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.content.Intent;
import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.loannormal.report.GuideReportActivity;
import com.melmevio.util.EventTracker;
import com.melmevio.util.UiUtil;

class NormalApplyGuideListener implements View.OnClickListener {

    final NormalApplyPictureActivity activity;

    final CommonDialog dialog;

    NormalApplyGuideListener(NormalApplyPictureActivity activity, CommonDialog dialog) {
        this.activity = activity;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        EventTracker.trackEvent(activity.getApplicationContext(),
                "\u666e\u901a/\u8d44\u6599\u4e0a\u4f20-\u67e5\u770b\u8d44\u6599\u8981\u6c42");
        Intent intent = new Intent(activity, GuideReportActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity so that UiUtil's transition applies to the launch just
        // made rather than to a later one.
        UiUtil.pushLeftTransition(activity);
    }
}
