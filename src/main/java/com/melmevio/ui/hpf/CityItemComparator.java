package com.melmevio.ui.hpf;

import java.util.Comparator;

/**
 * Orders the city list by sort key: "#" groups first, then the pinyin.
 */
class CityItemComparator implements Comparator<CityItem> {
    final HPFCitySelectActivity activity;

    CityItemComparator(HPFCitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(CityItem a, CityItem b) {
        return a.getSortKey().compareToIgnoreCase(b.getSortKey());
    }
}
