/*
 * Receives the filled state of the form's watched text views from FilledFormWatcher, stores it in
 * the fragment's formValid, and enables submit only when it and all three radio answers are set.
 */
package com.melmevio.ui.applynormal.personalcard;

import com.melmevio.util.OnFilledStateListener;

class FormValidityListener implements OnFilledStateListener {
  final PersonalCardFragment fragment;

  FormValidityListener(final PersonalCardFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFilledStateChanged(boolean filled) {
    fragment.formValid = filled;
    fragment.submitButton.setEnabled(fragment.genderChosen && fragment.creditCardChosen && fragment.incomeCardChosen && fragment.formValid);
  }
}
