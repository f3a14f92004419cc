package com.melmevio.ui.hpf;

import android.view.View;
import android.widget.AdapterView;

/**
 * A centre picked among the search results goes back to the form.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final HPFCitySelectActivity activity;

    SearchItemClickListener(HPFCitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityItem item = (CityItem) parent.getItemAtPosition(position);
        if (item != null && item.getCenterInfo() != null) {
            activity.onCitySelected(item.getCenterInfo().getFundName(), item.getCenterInfo().getLocationCId());
        }
    }
}
