package com.melmevio.ui.cash;

import android.view.View;

/**
 * 列表底部的提示行：找不到支行时返回上一页手动填写支行名称
 */
class FooterClickListener implements View.OnClickListener {
    final CashSubBankSelectActivity activity;

    FooterClickListener(CashSubBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
