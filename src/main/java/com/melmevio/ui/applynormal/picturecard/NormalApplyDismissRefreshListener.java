/*
 * Click handler for IdentitySecondUploadActivity that dismisses its CommonDialog and then calls
 * validateAndUpload, sending the user through validation and upload again.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class NormalApplyDismissRefreshListener implements View.OnClickListener {

    final IdentitySecondUploadActivity activity;

    final CommonDialog dialog;

    NormalApplyDismissRefreshListener(IdentitySecondUploadActivity activity, CommonDialog dialog) {
        this.activity = activity;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        activity.validateAndUpload();
    }
}
