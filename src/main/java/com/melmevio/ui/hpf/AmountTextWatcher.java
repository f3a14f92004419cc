package com.melmevio.ui.hpf;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Amount field of HPFMoneyPeriodActivity: the hint sits left while empty, typed text is centred, and
 * the monthly range is worked out again for the new amount.
 */
class AmountTextWatcher implements TextWatcher {
    final HPFMoneyPeriodActivity activity;

    AmountTextWatcher(HPFMoneyPeriodActivity activity) {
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
        // 3 is Gravity.LEFT and 17 Gravity.CENTER, as in initViews.
        activity.amountInput.setGravity(TextUtils.isEmpty(s.toString().trim()) ? 3 : 17);
        activity.onResult(0, activity.seekbar.getSelectedLabel());
    }
}
