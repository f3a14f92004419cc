/*
 * Click listener that closes the dialog and then calls the fragment's refresh method once the
 * dialog is gone.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * 该类负责关闭对话框，以及刷新数据
 */
class DismissRefreshClickListener implements View.OnClickListener {
    final LoanFastFragment2 fragment;
    final CommonDialog dialog;

    DismissRefreshClickListener(LoanFastFragment2 fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.refresh();
    }
}
