package com.melmevio.ui.widget;

/**
 * Told which city a city list's row picked: its name and its id.
 */
public interface CitySelectListener {
    void onCitySelected(String name, String cid);
}
