/*
 * Click handler that hands every click to IdentitySecondUploadActivity's handleBack and does
 * nothing more.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

class IdentitySecondUploadSubmitListener implements View.OnClickListener {
    final IdentitySecondUploadActivity activity;

    IdentitySecondUploadSubmitListener(IdentitySecondUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
