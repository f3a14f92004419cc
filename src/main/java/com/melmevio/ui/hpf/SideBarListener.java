package com.melmevio.ui.hpf;

import com.melmevio.ui.widget.SideBar;

/**
 * A letter touched on the side bar scrolls the city list to its group.
 */
class SideBarListener implements SideBar.OnLetterChangedListener {
    final HPFCitySelectActivity activity;

    SideBarListener(HPFCitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        for (int i = 0; i < activity.cityItems.size(); i++) {
            CityItem item = activity.cityItems.get(i);
            if (item.isHeader() && item.getLetter().equalsIgnoreCase(letter)) {
                activity.cityListView.setSelection(i);
                return;
            }
        }
    }
}
