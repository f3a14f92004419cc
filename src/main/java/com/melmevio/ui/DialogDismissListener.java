package com.melmevio.ui;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * 点按钮关闭提示框
 */
class DialogDismissListener implements View.OnClickListener {
    final CommonDialog dialog;

    DialogDismissListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
