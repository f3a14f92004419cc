package com.melmevio.ui.applynormal.personalcard;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

/**
 * Keeps the amount input left-aligned while empty (its hint shows) and centred once it has text.
 */
class AmountTextWatcher implements TextWatcher {

    final ApplyAmountFragment fragment;

    AmountTextWatcher(ApplyAmountFragment fragment) {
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
        fragment.amountInput.setGravity(s.length() == 0 ? Gravity.LEFT : Gravity.CENTER);
    }
}
