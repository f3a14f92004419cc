/*
 * Cancel-button handler for the guide dialog built in showAutoRepayGuide; a click only dismisses
 * the dialog and changes no auto-repay setting.
 */
package com.melmevio.ui.repayment;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * 自动还款引导，取消按钮
 */
class GuideCancelListener implements View.OnClickListener {
    final RepaymentFragment fragment;
    final CommonDialog dialog;

    GuideCancelListener(RepaymentFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
