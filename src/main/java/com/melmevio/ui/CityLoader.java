package com.melmevio.ui;

import android.util.SparseArray;

import com.melmevio.entity.City;
import com.melmevio.util.CityRegistry;

import java.util.ArrayList;

/**
 * 在后台读取省、市、区县列表(编码对名称)，结果交给页面的handler
 */
class CityLoader implements Runnable {
    final CityActivity activity;

    CityLoader(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!CityRegistry.loadCities(activity.getApplicationContext(), false)) {
            activity.handler.sendEmptyMessage(CityActivity.MSG_LOAD_FAILED);
            return;
        }
        activity.provinces = names(CityRegistry.getProvinces());
        activity.cities = names(CityRegistry.getCities());
        activity.areas = names(CityRegistry.getDistricts());
        activity.handler.sendEmptyMessage(CityActivity.MSG_LOAD_DONE);
    }

    private static ArrayList<SparseArray<String>> names(ArrayList<SparseArray<City>> list) {
        ArrayList<SparseArray<String>> result = new ArrayList<SparseArray<String>>();
        for (SparseArray<City> item : list) {
            SparseArray<String> name = new SparseArray<String>();
            name.put(item.keyAt(0), item.valueAt(0).getCity_name());
            result.add(name);
        }
        return result;
    }
}
