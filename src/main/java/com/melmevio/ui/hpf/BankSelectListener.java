/*
 * Spinner listener that copies the chosen bank's id, code and name from the fragment's loaded bank
 * list into the fields the submit step reads.
 */
package com.melmevio.ui.hpf;

import com.melmevio.entity.BankBean;
import com.melmevio.ui.widget.SpinnerSelectListener;

class BankSelectListener implements SpinnerSelectListener {

    BankSelectListener(BankCardFragment bankCardFragment) {
        this.bankCardFragment = bankCardFragment;
    }

    @Override
    public void onSelect(int position) {
        // position indexes bankInfo's bank list, so the list must already be loaded and the
        // position must be in range when a selection arrives.
        this.bankCardFragment.bankId = ((BankBean) this.bankCardFragment.bankInfo.getBankList().get(position)).getBankId();
        this.bankCardFragment.bankCode = ((BankBean) this.bankCardFragment.bankInfo.getBankList().get(position)).getBankCode();
        // a different bank invalidates the chosen city and sub-branch
        if (!this.bankCardFragment.bankName.equals(this.bankCardFragment.bankSpinner.getText().toString())) {
            this.bankCardFragment.cityText.setText("");
            this.bankCardFragment.provinceName = null;
            this.bankCardFragment.cityCode = null;
            this.bankCardFragment.cityName = null;

            this.bankCardFragment.subBankEdit.setText("");
        }
        // Updated only after the comparison above, so the previous name is the one compared with
        // the spinner text.
        this.bankCardFragment.bankName = ((BankBean) this.bankCardFragment.bankInfo.getBankList().get(position)).getBankName();
    }

    final BankCardFragment bankCardFragment;
}
