/*
 * Click handler that only dismisses its CommonDialog. The NormalApplyPictureActivity it holds is
 * not touched on click.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class NormalApplyDismissListener implements View.OnClickListener {

    final NormalApplyPictureActivity activity;

    final CommonDialog dialog;

    NormalApplyDismissListener(NormalApplyPictureActivity activity, CommonDialog dialog) {
        this.activity = activity;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
