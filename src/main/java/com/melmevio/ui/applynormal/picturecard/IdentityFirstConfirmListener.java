/*
 * Confirm-button handler for a CommonDialog. It closes the dialog, records in PreferenceStore that
 * mobile upload is allowed, and then starts the upload on the activity.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

import com.melmevio.app.store.PreferenceStore;
import com.melmevio.ui.dialog.CommonDialog;

class IdentityFirstConfirmListener implements View.OnClickListener {

    final IdentityFirstUploadActivity activity;

    final CommonDialog dialog;

    IdentityFirstConfirmListener(IdentityFirstUploadActivity activity, CommonDialog dialog) {
        this.activity = activity;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // The flag is written before startUpload, so it is already stored when the upload begins.
        PreferenceStore.getInstance(activity).setMobileUploadAllowed(true);

        activity.startUpload();
    }
}
