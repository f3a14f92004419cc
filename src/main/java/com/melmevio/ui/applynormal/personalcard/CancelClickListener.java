/*
 * Dismisses the submit confirmation dialog when its cancel button is pressed, after logging a
 * tracking event against the fragment's activity, so nothing is uploaded and the form stays as it
 * was.
 */
package com.melmevio.ui.applynormal.personalcard;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class CancelClickListener implements View.OnClickListener {
  final PersonalCardFragment fragment;
  final CommonDialog dialog;

  CancelClickListener(final PersonalCardFragment fragment, final CommonDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    EventTracker.trackEvent(fragment.getActivity(), "普通/个人信息/立即申请/提交-取消");
    dialog.dismiss();
  }
}
