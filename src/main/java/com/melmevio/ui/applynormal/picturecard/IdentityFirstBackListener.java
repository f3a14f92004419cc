package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

/**
 * The header's back icon closes the front-of-ID-card page.
 */
class IdentityFirstBackListener implements View.OnClickListener {
    final IdentityFirstActivity activity;

    IdentityFirstBackListener(IdentityFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePage();
    }
}
