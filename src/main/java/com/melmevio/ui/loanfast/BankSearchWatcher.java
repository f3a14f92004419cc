package com.melmevio.ui.loanfast;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the loaded sub-branches by the typed keyword.
 */
class BankSearchWatcher implements TextWatcher {
    final SubBankSelectAvtivity activity;

    BankSearchWatcher(SubBankSelectAvtivity activity) {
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
        if (activity.subBankInfo != null) {
            activity.filterBanks(s.toString().trim());
        }
    }
}
