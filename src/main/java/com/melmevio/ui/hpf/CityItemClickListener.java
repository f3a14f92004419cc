package com.melmevio.ui.hpf;

import android.view.View;
import android.widget.AdapterView;

/**
 * A centre picked in the city list goes back to the form; headers and the hot-city row do nothing.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final HPFCitySelectActivity activity;

    CityItemClickListener(HPFCitySelectActivity activity) {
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
