package com.melmevio.ui.hpf;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A sub-branch belongs to its city: a new city clears the sub-branch chosen before.
 */
class CityTextWatcher implements TextWatcher {
    final BankCardFragment fragment;

    CityTextWatcher(BankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.subBankName = null;
        fragment.subBankEdit.setText("");
    }
}
