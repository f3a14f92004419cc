/*
 * Confirm-button listener for the relogin dialog. It dismisses the dialog, stores isLoginFlag as
 * "1" in PreferenceStore, then starts LoginActivity from the fragment with a fade transition.
 */
package com.melmevio.ui.loanfast;

import android.content.Intent;
import android.view.View;

import com.melmevio.app.store.PreferenceStore;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.util.UiUtil;

class DialogLoginClickListener
        implements View.OnClickListener {
    final CreditReportLoginFragment fragment;
    final CommonDialog dialog;

    DialogLoginClickListener(CreditReportLoginFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The flag is written before startActivity, so it is already stored when LoginActivity
        // opens.
        PreferenceStore.getInstance(this.fragment.getActivity()).putString("isLoginFlag", "1");
        Intent loginIt = new Intent(this.fragment.getActivity(), LoginActivity.class);
        this.fragment.startActivity(loginIt);
        UiUtil.fadeTransition(this.fragment.getActivity());
    }
}
