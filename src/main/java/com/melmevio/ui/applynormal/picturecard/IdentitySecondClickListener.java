/*
 * Click handler that asks IdentitySecondActivity to show its picture-source dialog by calling
 * showPickDialog on each click.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

class IdentitySecondClickListener implements View.OnClickListener {
    final IdentitySecondActivity activity;

    IdentitySecondClickListener(IdentitySecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPickDialog();
    }
}
