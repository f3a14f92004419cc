/*
 * Delays bank selection until the bank list exists. While getBankNames() is null, a touch starts
 * loadBankList and returns true, consuming the event; once names exist, returning false lets the
 * view handle the touch normally.
 */
package com.melmevio.ui.loanstatus;

import android.view.MotionEvent;
import android.view.View;

/**
 * 银行列表未加载时，触摸先加载银行列表并拦截事件
 */
class BankCardTouchListener implements View.OnTouchListener {

    final ModifyBankCardActivity activity;

    BankCardTouchListener(ModifyBankCardActivity modifyBankCardActivity) {
        this.activity = modifyBankCardActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.getBankNames() == null) {
            activity.loadBankList();
            return true;
        } else {
            return false;
        }
    }

}
