/*
 * Click handler that hands each click to the activity's handleBack and does nothing else.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

class IdentityFirstSubmitListener implements View.OnClickListener {
    final IdentityFirstUploadActivity activity;

    IdentityFirstSubmitListener(IdentityFirstUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
