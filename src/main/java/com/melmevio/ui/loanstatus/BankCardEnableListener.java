/*
 * Keeps the submit button in step with the form: setEnabled follows the reported fill state, so
 * the button is usable only while every watched view is filled.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.util.OnFilledStateListener;

/**
 * 判断绑卡信息是否是全部填写
 */
class BankCardEnableListener implements OnFilledStateListener {

    final ModifyBankCardActivity activity;

    BankCardEnableListener(ModifyBankCardActivity modifyBankCardActivity) {
        activity = modifyBankCardActivity;
    }

    @Override
    public void onFilledStateChanged(boolean allViewFilled) {
        activity.submitButton.setEnabled(allViewFilled);
    }

}
