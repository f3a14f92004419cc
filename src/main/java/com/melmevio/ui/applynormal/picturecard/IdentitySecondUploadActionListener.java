/*
 * Click handler that starts validation and upload on IdentitySecondUploadActivity by calling its
 * validateAndUpload on each click.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

class IdentitySecondUploadActionListener implements View.OnClickListener {
    final IdentitySecondUploadActivity activity;

    IdentitySecondUploadActionListener(IdentitySecondUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validateAndUpload();
    }
}
