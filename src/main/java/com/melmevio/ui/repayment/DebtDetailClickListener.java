/*
 * Click handler for the repayment-amount detail arrow, attached by TouchAreaExpander. It records a
 * tracking event, then reads the "nowDebt" entry from the app-wide data cache. Only when that
 * entry exists does it open the debt mask dialog with its DebtData; with nothing cached, the click
 * only records the event.
 */
package com.melmevio.ui.repayment;

import android.view.View;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.entity.repay.DebtData;
import com.melmevio.entity.repay.DebtDataResp;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.util.EventTracker;

class DebtDetailClickListener implements View.OnClickListener {
    final RepaymentFragment fragment;

    DebtDetailClickListener(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // 还款金额详情
        EventTracker.trackEvent(fragment.getActivity(), "我的还款-详情");
        DebtDataResp debtDataResp = (DebtDataResp) AppController.getInstance().getDataCache().get("nowDebt");
        if (debtDataResp != null) {
            DebtData debtData = debtDataResp.getData();
            MaskActivity.showDebtDialog(fragment.getActivity(), R.layout.activity_mask_debt, 7, debtData);
        }
    }
}
