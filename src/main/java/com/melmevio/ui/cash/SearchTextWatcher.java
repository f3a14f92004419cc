package com.melmevio.ui.cash;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 支行搜索框：支行列表取到后，每次输入都按新的关键字过滤
 */
class SearchTextWatcher implements TextWatcher {
    final CashSubBankSelectActivity activity;

    SearchTextWatcher(CashSubBankSelectActivity activity) {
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
        if (activity.subBankData != null) {
            activity.filterSubBanks(s.toString().trim());
        }
    }
}
