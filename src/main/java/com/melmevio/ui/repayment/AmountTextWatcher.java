package com.melmevio.ui.repayment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 还款金额输入变化时重算示例币抵扣、余额、银行卡支付金额和金额提示。顺序同CoinSwitchListener：
 * updateDeductText算出deductAmount，updateOverpayText用它算overpayAmount，updateAmountHint再读overpayAmount。
 */
class AmountTextWatcher implements TextWatcher {
    final PaymentActivity activity;

    AmountTextWatcher(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateInterestText();
        activity.updateDeductText();
        activity.updateOverpayText();
        activity.updateAmountHint();
    }
}
