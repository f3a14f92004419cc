package com.melmevio.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a bank card number field grouped in fours ("6222 0202 0011 2233") while the user types.
 * AppUtils.attachAmountWatcher and detachAmountWatcher add and remove it.
 */
public class AmountTextWatcher implements TextWatcher {
    private final EditText editText;

    public AmountTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String formatted = AppUtils.formatBankCardNumber(AppUtils.removeSpaces(s.toString()));
        if (!formatted.equals(s.toString())) {
            // Detached while the grouped text is set, so this change does not come back here.
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(this);
        }
    }
}
