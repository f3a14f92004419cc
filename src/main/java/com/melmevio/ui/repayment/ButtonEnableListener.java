/*
 * Keeps the bank-setup submit button in step with the form's filled state. The button stays
 * disabled while the name field still holds its initial string.
 */
package com.melmevio.ui.repayment;

import com.melmevio.R;
import com.melmevio.util.OnFilledStateListener;

class ButtonEnableListener implements OnFilledStateListener {
    final PaymentBankSetActivity activity;

    ButtonEnableListener(PaymentBankSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilledStateChanged(boolean enable) {
        String accountName = activity.nameInput.getText().toString().trim();
        // The text is trimmed first, so the initial value with spaces around it still counts as
        // unchanged.
        if (accountName.equals(activity.getString(R.string.personal_cash_account_name_init))) {
            activity.submitButton.setEnabled(false);
        } else {
            activity.submitButton.setEnabled(enable);
        }
    }
}
