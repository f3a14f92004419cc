/*
 * Handles a change in any of the three radio groups. It marks that group as answered, stores its
 * string code on the fragment for submitForm, highlights the checked button and greys its partner,
 * then recomputes whether submit is enabled. Gender uses "0" for male and "1" for female; both
 * card groups use "1" for yes and "0" for no.
 */
package com.melmevio.ui.applynormal.personalcard;

import android.content.res.Resources;
import android.widget.RadioGroup;

import com.melmevio.R;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
  final PersonalCardFragment fragment;

  RadioCheckListener(PersonalCardFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * position is the checked button's id as passed by RadioGroup; a cleared group passes -1, which
   * matches no inner case, so the flag is still set and the code keeps its value.
   */
  @Override public void onCheckedChanged(RadioGroup group, int position) {
    // Colors are read through the fragment's activity, so this runs only while the fragment is
    // attached.
    Resources resources = fragment.getActivity().getResources();
    switch (group.getId()) {
      case R.id.gender_radiogroup:
        fragment.genderChosen = true;
        switch (position) {
          case R.id.male_radio:
            fragment.genderCode = "0";
            fragment.maleButton.setTextColor(resources.getColor(R.color.normalapply_text_checked));
            fragment.femaleButton.setTextColor(resources.getColor(R.color.normalapply_text_gray));
            break;
          case R.id.female_radio:
            fragment.genderCode = "1";
            fragment.femaleButton.setTextColor(resources.getColor(R.color.normalapply_text_checked));
            fragment.maleButton.setTextColor(resources.getColor(R.color.normalapply_text_gray));
            break;
        }
        break;
      case R.id.creditcard_radiogroup:
        fragment.creditCardChosen = true;
        switch (position) {
          case R.id.creditcard_yes:
            fragment.creditCardCode = "1";
            fragment.creditCardYesButton.setTextColor(resources.getColor(R.color.normalapply_text_checked));
            fragment.creditCardNoButton.setTextColor(resources.getColor(R.color.normalapply_text_gray));
            break;
          case R.id.creditcard_no:
            fragment.creditCardCode = "0";
            fragment.creditCardNoButton.setTextColor(resources.getColor(R.color.normalapply_text_checked));
            fragment.creditCardYesButton.setTextColor(resources.getColor(R.color.normalapply_text_gray));
            break;
        }
        break;
      case R.id.incomecard_radiogroup:
        fragment.incomeCardChosen = true;
        switch (position) {
          case R.id.incomecard_yes:
            fragment.incomeCardCode = "1";
            fragment.incomeCardYesButton.setTextColor(resources.getColor(R.color.normalapply_text_checked));
            fragment.incomeCardNoButton.setTextColor(resources.getColor(R.color.normalapply_text_gray));
            break;
          case R.id.incomecard_no:
            fragment.incomeCardCode = "0";
            fragment.incomeCardNoButton.setTextColor(resources.getColor(R.color.normalapply_text_checked));
            fragment.incomeCardYesButton.setTextColor(resources.getColor(R.color.normalapply_text_gray));
            break;
        }
        break;
    }
    // Same rule as FormValidityListener: every radio flag plus formValid must be true, and
    // whichever listener fires last decides the button's state.
    fragment.submitButton.setEnabled(fragment.genderChosen && fragment.creditCardChosen && fragment.incomeCardChosen && fragment.formValid);
  }
}
