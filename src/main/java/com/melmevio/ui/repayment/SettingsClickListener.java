/*
 * Click handler for the auto-repay button, attached by TouchAreaExpander. It records an analytics
 * event labelled from resources, then requests repayment records, which open the detail screen on
 * success.
 */
package com.melmevio.ui.repayment;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.melmevio.R;

class SettingsClickListener implements View.OnClickListener {
    final RepaymentFragment fragment;

    SettingsClickListener(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // 统计自动还款
        TCAgent.onEvent(fragment.getActivity(), fragment.getActivity().getString(R.string.measure_auto_repayment));
        // 请求还款详情
        fragment.requestRepaymentDetail();
    }
}
