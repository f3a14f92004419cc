/*
 * Click listener that closes the CommonDialog passed to its constructor. Its onClick only
 * dismisses the dialog, with no navigation or data refresh afterward.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * 该类负责关闭对话框<br>
 * 通用的关闭对话框监听
 */
class DismissClickListener implements View.OnClickListener {

    final LoanFastFragment2 fragment;
    final CommonDialog dialog;

    DismissClickListener(LoanFastFragment2 fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
