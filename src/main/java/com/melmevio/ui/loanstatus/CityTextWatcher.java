package com.melmevio.ui.loanstatus;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 开户城市变了，原来填的支行就不再对应，清空支行；首次带出原城市时（cityPending）不清空
 */
class CityTextWatcher implements TextWatcher {
    final ModifyBankCardActivity activity;

    CityTextWatcher(ModifyBankCardActivity activity) {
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
        if (!activity.cityPending) {
            activity.subBankInput.setText("");
        }
    }
}
