package com.melmevio.ui.hpf;

import java.util.Comparator;

/**
 * Orders the search results like the city list.
 */
class SearchItemComparator implements Comparator<CityItem> {
    final HPFCitySelectActivity activity;

    SearchItemComparator(HPFCitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(CityItem a, CityItem b) {
        return a.getSortKey().compareToIgnoreCase(b.getSortKey());
    }
}
