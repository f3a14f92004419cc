package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

/**
 * No verification tries are left: closes the dialog and calls the service phone.
 */
class CallDialListener implements View.OnClickListener {
    final EmailFragment fragment;
    final CommonDialog dialog;

    CallDialListener(EmailFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(fragment.mApplicationContext, "极速/合同邮箱-拨打");
        dialog.dismiss();
        ((BaseFragmentActivity) fragment.getActivity()).servicePhone(v);
    }
}
