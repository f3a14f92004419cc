package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Closes the given dialog and nothing else; no state on the activity changes.
 */
class DialogCancelListener implements View.OnClickListener
{
    final FastPhoneActivity activity;
    final CommonDialog dialog;

    DialogCancelListener(final FastPhoneActivity activity, final CommonDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(final View v)
    {
        this.dialog.dismiss();
    }
}
