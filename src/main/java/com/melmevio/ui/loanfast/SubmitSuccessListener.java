package com.melmevio.ui.loanfast;

import android.content.Intent;
import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * The application is in: the home screen refreshes its tabs and the fast loan closes.
 */
class SubmitSuccessListener implements View.OnClickListener {
    final EmailFragment fragment;
    final CommonDialog dialog;

    SubmitSuccessListener(EmailFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.getActivity().sendBroadcast(new Intent("com.melmevio.CHANGE_TAB_STATUS"));
        fragment.getActivity().sendBroadcast(new Intent("com.melmevio.ui.normal.NormalApplyActivity.finish_fast_apply"));
        fragment.getActivity().finish();
    }
}
