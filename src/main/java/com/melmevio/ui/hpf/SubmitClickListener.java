/*
 * Click listener that closes its dialog, records a fixed tracking event with the application
 * context, then calls requestFlowStatus on the fragment.
 */
package com.melmevio.ui.hpf;

import android.view.View;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class SubmitClickListener implements View.OnClickListener {

    SubmitClickListener(BankCardFragment bankCardFragment,
                        CommonDialog dialog) {
        this.bankCardFragment = bankCardFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // The dialog is dismissed first, so it is already gone before the fragment starts its
        // request.
        this.dialog.dismiss();
        EventTracker.trackEvent(this.bankCardFragment.mApplicationContext,
                "公积金-银行卡信息-提交终审");
        this.bankCardFragment.requestFlowStatus();
    }

    final CommonDialog dialog;
    final BankCardFragment bankCardFragment;
}
