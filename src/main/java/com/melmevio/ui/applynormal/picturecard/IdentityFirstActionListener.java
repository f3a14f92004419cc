/*
 * Click handler that runs the activity's validateAndUpload on each click, using only the activity
 * reference given at construction.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

class IdentityFirstActionListener implements View.OnClickListener {
    final IdentityFirstUploadActivity activity;

    IdentityFirstActionListener(IdentityFirstUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validateAndUpload();
    }
}
