/*
 * Retry handler set on the tip's action icon; it logs a message and calls refreshData, which
 * requests whichever data set has not loaded.
 */
package com.melmevio.ui.repayment;

import android.view.View;

import com.melmevio.util.LogUtil;

class RefreshClickListener implements View.OnClickListener {
    final RepaymentFragment fragment;

    RefreshClickListener(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LogUtil.logMessage("不可以还款的刷新");
        fragment.refreshData();
    }
}
