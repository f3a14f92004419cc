/*
 * Click handler that dismisses its CommonDialog and then calls the activity's validateAndUpload
 * again, so this button retries validation and upload from the start.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class IdentityFirstDismissRefreshListener implements View.OnClickListener {

    final IdentityFirstUploadActivity activity;

    final CommonDialog dialog;

    IdentityFirstDismissRefreshListener(IdentityFirstUploadActivity activity, CommonDialog dialog) {
        this.activity = activity;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        activity.validateAndUpload();
    }
}
