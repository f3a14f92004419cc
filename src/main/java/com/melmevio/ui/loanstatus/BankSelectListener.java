/*
 * Records the spinner's chosen bank on the activity. The position indexes bankListData's bank list
 * to read bankId, bankCode and bankName. When the spinner text differs from the previously stored
 * bankName, the city, province and sub-branch inputs are cleared.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.entity.BankBean;
import com.melmevio.ui.widget.SpinnerSelectListener;

class BankSelectListener implements SpinnerSelectListener {

    final ModifyBankCardActivity bankCardActivity;

    BankSelectListener(ModifyBankCardActivity modifyBankCardActivity) {
        bankCardActivity = modifyBankCardActivity;
    }

    @Override
    public void onSelect(int position) {
        bankCardActivity.bankId = ((BankBean) bankCardActivity.bankListData.getBankList().get(position)).getBankId();
        bankCardActivity.bankCode = ((BankBean) bankCardActivity.bankListData.getBankList().get(position)).getBankCode();
        // This compares against the old bankName, so it must run before bankName is reassigned
        // below. For example, a stored "A" with spinner text "B" clears the fields, while
        // reselecting "A" keeps them. bankName must not be null here.
        if (!bankCardActivity.bankName.equals(bankCardActivity.bankSpinner.getText().toString())) {
            bankCardActivity.cityText.setText("");
            bankCardActivity.provinceName = "";
            bankCardActivity.cityCode = "";
            bankCardActivity.cityName = "";
            bankCardActivity.subBankInput.setText("");
        }
        bankCardActivity.bankName = ((BankBean) bankCardActivity.bankListData.getBankList().get(position)).getBankName();
    }

}
