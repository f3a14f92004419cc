package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

/**
 * The header's back icon closes the back-of-ID-card page.
 */
class IdentitySecondBackListener implements View.OnClickListener {
    final IdentitySecondActivity activity;

    IdentitySecondBackListener(IdentitySecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitActivity();
    }
}
