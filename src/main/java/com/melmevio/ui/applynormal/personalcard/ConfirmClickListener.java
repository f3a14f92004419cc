/*
 * Handles the confirm button of the submit dialog: it closes the dialog, logs a tracking event,
 * calls the fragment's begin with a wait message, and hands the fragment's userInfo draft to
 * CreditInfoUploader. The result comes back to the fragment as an ApplyResultEvent.
 */
package com.melmevio.ui.applynormal.personalcard;

import android.view.View;

import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class ConfirmClickListener implements View.OnClickListener {
  final PersonalCardFragment fragment;
  final CommonDialog dialog;

  ConfirmClickListener(final PersonalCardFragment fragment, final CommonDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    dialog.dismiss();
    EventTracker.trackEvent(fragment.getActivity(), "普通/个人信息/立即申请/提交-确认");
    fragment.begin(false, "正在提交信息，请稍等...");
    CreditInfoUploader.getInstance(fragment.getActivity()).uploadUserInfo(fragment.userInfo);
  }
}
