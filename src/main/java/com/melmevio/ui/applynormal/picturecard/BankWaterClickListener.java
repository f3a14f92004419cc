/*
 * Passes every click on the view it is attached to straight to the activity's onClickAction, and
 * keeps no other state.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

class BankWaterClickListener implements View.OnClickListener {
    final BankWaterActivity activity;

    BankWaterClickListener(BankWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClickAction();
    }
}
