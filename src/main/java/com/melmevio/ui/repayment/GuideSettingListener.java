/*
 * Confirm-button handler of the guide dialog built in showAutoRepayGuide. It dismisses the dialog
 * and starts AutoRepayActivity with null info, whereas the entry click in RepaymentFragment passes
 * the loaded autoRepayInfo.
 */
package com.melmevio.ui.repayment;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * 自动还款引导的点击设置
 */
class GuideSettingListener implements View.OnClickListener {
    final RepaymentFragment fragment;
    final CommonDialog dialog;

    GuideSettingListener(RepaymentFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AutoRepayActivity.start(fragment.getActivity(), null);
    }
}
