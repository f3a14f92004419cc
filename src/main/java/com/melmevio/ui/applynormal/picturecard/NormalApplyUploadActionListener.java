/*
 * Click handler built with IdentitySecondUploadActivity and a CommonDialog; a click only dismisses
 * that dialog and does not call the activity.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class NormalApplyUploadActionListener implements View.OnClickListener {

    final IdentitySecondUploadActivity activity;

    final CommonDialog dialog;

    NormalApplyUploadActionListener(IdentitySecondUploadActivity activity, CommonDialog dialog) {
        this.activity = activity;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
