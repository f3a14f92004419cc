/*
 * Applies a pick from the option dialog. The constructor's position is the option type that
 * showOptionDialog passed in. The click's position1 indexes the matching dictionary list. The
 * chosen entry's description goes to the on-screen text, and its code goes into userInfo.
 */
package com.melmevio.ui.applynormal.personalcard;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
  final PersonalCardFragment fragment;
  /**
   * Option type (100 to 106) chosen by showOptionDialog; it selects which list and which userInfo
   * field the pick updates.
   */
  final int position;

  OptionItemClickListener(final PersonalCardFragment fragment, final int position) {
    this.fragment = fragment;
    this.position = position;
  }

  /**
   * The dialog is dismissed first, whatever the type; a type with no case below only closes it.
   */
  @Override public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
    fragment.optionDialog.dismiss();
    switch (position) {
      case 100:
        fragment.educationText.setText(fragment.educations.get(position1).getDesc());
        fragment.userInfo.setEducation(fragment.educations.get(position1).getCode());
        fragment.prevButton.requestFocus();
        break;
      case 101:
        fragment.marriageText.setText(fragment.marriages.get(position1).getDesc());
        fragment.userInfo.setMarriage(fragment.marriages.get(position1).getCode());
        break;
      case 102:
        fragment.realEstateText.setText(fragment.realEstates.get(position1).getDesc());
        fragment.userInfo.setRealEstate(fragment.realEstates.get(position1).getCode());
        break;
      case 103:
        fragment.positionText.setText(fragment.positions.get(position1).getDesc());
        fragment.userInfo.setPosition(fragment.positions.get(position1).getCode());
        break;
      case 105:
        fragment.purposeText.setText(fragment.purposes.get(position1).getDesc());
        fragment.userInfo.setPurpose(fragment.purposes.get(position1).getCode());
        break;
      case 106:
        // Industry also stores its description in userInfo, because setupViews restores
        // industryText from getIndustryDesc rather than by looking the code up in the list.
        fragment.userInfo.setIndustry(fragment.industries.get(position1).getCode());
        fragment.industryText.setText(fragment.industries.get(position1).getDesc());
        fragment.userInfo.setIndustryDesc(fragment.industries.get(position1).getDesc());
        break;
    }
  }
}
