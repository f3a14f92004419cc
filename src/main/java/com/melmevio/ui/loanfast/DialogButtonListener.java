package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Closes the Taobao check's message dialog; the page stays for another try.
 */
class DialogButtonListener implements View.OnClickListener {
    final FastTaobaoActivity activity;
    final CommonDialog dialog;

    DialogButtonListener(FastTaobaoActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
