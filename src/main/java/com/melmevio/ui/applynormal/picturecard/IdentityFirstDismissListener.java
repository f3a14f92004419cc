/*
 * Click handler that only dismisses the CommonDialog it was built with. The activity and any
 * pending work are left untouched.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class IdentityFirstDismissListener implements View.OnClickListener {

    final IdentityFirstUploadActivity activity;

    final CommonDialog dialog;

    IdentityFirstDismissListener(IdentityFirstUploadActivity activity, CommonDialog dialog) {
        this.activity = activity;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
