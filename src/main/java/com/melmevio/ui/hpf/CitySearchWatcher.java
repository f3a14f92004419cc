package com.melmevio.ui.hpf;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing in the search field swaps the city list for the matching centres; clearing it brings the
 * list back.
 */
class CitySearchWatcher implements TextWatcher {
    final HPFCitySelectActivity activity;

    CitySearchWatcher(HPFCitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            activity.cityListView.setVisibility(View.VISIBLE);
            activity.sideBar.setVisibility(View.VISIBLE);
            activity.searchListView.setVisibility(View.GONE);
            activity.noResultView.setVisibility(View.GONE);
        } else {
            activity.cityListView.setVisibility(View.GONE);
            activity.sideBar.setVisibility(View.GONE);
            activity.filterCities(keyword);
        }
    }
}
