/*
 * Click handler that dismisses its CommonDialog before calling the activity's closePage, so the
 * dialog is gone before the page closes.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class IdentityFirstDismissReloadListener implements View.OnClickListener {

    final IdentityFirstUploadActivity activity;

    final CommonDialog dialog;

    IdentityFirstDismissReloadListener(IdentityFirstUploadActivity activity, CommonDialog dialog) {
        this.activity = activity;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        activity.closePage();
    }
}
