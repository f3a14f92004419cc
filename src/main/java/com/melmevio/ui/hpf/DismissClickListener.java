/*
 * Click listener that closes the CommonDialog it was built with when its view is tapped; it starts
 * no request and changes no fragment state.
 */
package com.melmevio.ui.hpf;

import android.view.View;
import com.melmevio.ui.dialog.CommonDialog;

class DismissClickListener implements View.OnClickListener {

    DismissClickListener(BankCardFragment bankCardFragment,
                         CommonDialog dialogOne) {
        this.bankCardFragment = bankCardFragment;
        this.dialog = dialogOne;
    }

    @Override
    public void onClick(View arg0) {
        this.dialog.dismiss();
    }

    final CommonDialog dialog;
    final BankCardFragment bankCardFragment;
}
