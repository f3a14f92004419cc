/*
 * Handles the online-repay button using the cached "nowDebt" response. It parses the repay and
 * remaining amounts as BigDecimal and, when the network is up, opens PaymentActivity with a
 * channel code and the fragment's repayType; otherwise it shows a network-off toast. A missing
 * cache entry or data makes the click do nothing.
 */
package com.melmevio.ui.repayment;

import android.view.View;

import com.melmevio.R;
import com.melmevio.entity.repay.DebtData;
import com.melmevio.entity.repay.DebtDataResp;
import com.melmevio.net.NetworkUtil;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;

import java.math.BigDecimal;

class OnlineRepayClickListener implements View.OnClickListener {
    final RepaymentFragment fragment;

    OnlineRepayClickListener(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 在线还款
        EventTracker.trackEvent(fragment.getActivity(), "我的还款-在线还款");
        DebtDataResp debtDataResp = (DebtDataResp) fragment.cacheManager.getDataCache().get("nowDebt");
        if (debtDataResp != null) {
            DebtData debtInfo = debtDataResp.getData();
            if (debtInfo != null) {
                // new BigDecimal accepts no grouping separators, so the repay amount goes through
                // removeThousandsSeparators first. Remain is parsed as is, so it must already be a
                // plain decimal string or the constructor throws NumberFormatException.
                String amtAfterComma = AppUtils.removeThousandsSeparators(debtInfo.getRepayAmt());
                String remain = debtInfo.getRemain();
                BigDecimal repayAmount = new BigDecimal(amtAfterComma);
                BigDecimal remainAmount = new BigDecimal(remain);
                if (NetworkUtil.isNetworkAvailable(fragment.getActivity().getApplicationContext())) {
                    // A repay type of 0 sends "4" and any other type sends "13".
                    // fragment.repayType is "1" once updateDebtView has seen a non-zero type.
                    PaymentActivity.start(fragment.getActivity(), repayAmount, remainAmount, debtInfo.getRepayType() == 0 ? "4"
                            : "13", fragment.repayType);
                } else {
                    if (fragment.getActivity() != null) ToastUtil.showResource(fragment.getActivity().getApplicationContext(), R.string.toast_network_off, ToastUtil.DURATION_SHORT);
                }
            }
        }
    }
}
