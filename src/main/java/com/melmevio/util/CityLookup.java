/*
 * Parses the bundled city.txt asset into two static lists of one-element SparseArrays and looks up
 * province names in them. loadCities reads and parses the JSON, and fillCities keeps codes ending
 * in 00 except the three excluded names, adding those ending in 0000 to provinces as well.
 * getProvinceName loads on demand; toProvinceCode works on the string alone.
 */
package com.melmevio.util;

import android.content.Context;
import android.util.SparseArray;

import com.melmevio.entity.Cities;
import com.melmevio.entity.City;
import com.melmevio.exception.AppException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads city and province codes and names
 */
public class CityLookup {
    /**
     * Each province wrapper in this list is the same object that provinces holds.
     */
    private static ArrayList<SparseArray<City>> cities = new ArrayList<SparseArray<City>>();
    private static ArrayList<SparseArray<City>> provinces = new ArrayList<SparseArray<City>>();

    public static ArrayList<SparseArray<City>> getCities() {
        return cities;
    }

    public static boolean loadCities(Context mContext) {
        if (cities.size() != 0 && provinces.size() != 0) return true;

        String cityJson = FileReader2.readAsset(mContext, "city.txt");
        Cities entity = null;
        try {
            entity = JsonUtil.fromJson2(cityJson, Cities.class);
        } catch (AppException e1) {
            e1.printStackTrace();
        }
        if (entity == null) return false;

        return fillCities(entity);
    }

    private static boolean fillCities(Cities entity) {
        int code;
        String name;

        List<City> clist = entity.getCities();
        for (City city : clist) {
            code = city.getCity_code();
            name = city.getCity_name();
            // For example 320500 is kept as a city, 320000 lands in both lists, and 320581 is
            // dropped.
            if ((code % 100 == 0)&&!(("台湾省".equals(name.trim()))||("香港特别行政区".equals(name.trim()))||("澳门特别行政区".equals(name.trim())))) {// cities and provinces
                SparseArray<City> city1 = new SparseArray<City>();
                city1.put(city.getCity_code(), city);
                cities.add(city1);

                if (code % 10000 == 0) {//provinces
                    provinces.add(city1);
                }
            }
        }

        return cities.size() != 0 && provinces.size() != 0;
    }

    /**
     * Get province name by a province, city or district code
     */
    public static synchronized String getProvinceName(Context mContext, int sid) {
        boolean fillCity = loadCities(mContext);
        if (!fillCity) return "";

        // Integer division cuts any code to its province: 320581 / 10000 = 32, times 10000 is
        // 320000.
        int province = 10000 * (sid / 10000);
        for (SparseArray<City> city : provinces) {
            City mCity = city.valueAt(0);
            if (mCity.getCity_code() == province) {
                return mCity.getCity_name();
            }
        }

        return "";
    }

    /**
     * Get province code by city or district code
     */
    public static String toProvinceCode(String code) {
        // Takes the first two characters of the untrimmed text, so "320581" gives "320000"; a null
        // or blank code gives an empty string.
        return (code != null && code.trim().length() > 0) ? code.substring(0, 2) + "0000" : "";
    }
}
