/*
 * Parses the bundled city.txt asset into static lists of one-element SparseArrays and answers
 * code-to-name lookups from them. The single-argument loadCities fills only cityGroups, which
 * getProvinceName searches. The two-argument loadCities and loadCitiesWithExtras clear and refill
 * provinces, cities and districts through fillCityGroups, and getCityNames searches those. The
 * is_lable flag used for the last fill is kept in include_labled, so a request with the other flag
 * reloads, and loadCitiesWithExtras then reorders provinces using a caller-supplied JSON list.
 */
package com.melmevio.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.melmevio.entity.Cities;
import com.melmevio.entity.City;
import com.melmevio.exception.AppException;

import java.util.ArrayList;
import java.util.List;

/**
 * Provinces, cities and districts from city.txt. (CityLookup is the earlier version of this
 * class; its city-picker list is getCityGroups here.)
 */
public class CityRegistry {
    /**
     * Provinces and cities together, in file order, for the city picker.
     */
    private static ArrayList<SparseArray<City>> cityGroups = new ArrayList<SparseArray<City>>();
    /**
     * Filled only by fillCityGroups, by code: ending in 0000 goes here, ending in 00 goes to
     * cities, anything else to districts.
     */
    private static ArrayList<SparseArray<City>> provinces = new ArrayList<SparseArray<City>>();
    private static ArrayList<SparseArray<City>> cities = new ArrayList<SparseArray<City>>();
    private static ArrayList<SparseArray<City>> districts = new ArrayList<SparseArray<City>>();
    /**
     * Flag passed to the last fill of provinces, cities and districts; both cache checks compare
     * the requested flag against it.
     */
    private static boolean include_labled = false;

    public static ArrayList<SparseArray<City>> getProvinces() {
        return provinces;
    }

    public static ArrayList<SparseArray<City>> getCities() {
        return cities;
    }

    public static ArrayList<SparseArray<City>> getDistricts() {
        return districts;
    }

    public static ArrayList<SparseArray<City>> getCityGroups() {
        return cityGroups;
    }

    /**
     * Loads the city-picker list: every province and city, without Taiwan, Hong Kong and Macau.
     */
    public static boolean loadCities(Context mContext) {
        // Served from cache once any entry is loaded; this overload never touches provinces,
        // cities or districts.
        if (cityGroups.size() != 0) return true;

        String cityJson = FileReader2.readAsset(mContext, "city.txt");
        Cities entity = null;
        try {
            entity = JsonUtil.fromJson2(cityJson, Cities.class);
        } catch (AppException e1) {
            e1.printStackTrace();
        }
        if (entity == null) return false;

        for (City city : entity.getCities()) {
            String name = city.getCity_name().trim();
            // Keeps codes ending in 00, so 320000 and 320500 enter while 320581 does not; is_lable
            // is not consulted here.
            if (city.getCity_code() % 100 == 0 && !"台湾省".equals(name) && !"香港特别行政区".equals(name) && !"澳门特别行政区".equals(name)) {
                SparseArray<City> group = new SparseArray<City>();
                group.put(city.getCity_code(), city);
                cityGroups.add(group);
            }
        }
        return cityGroups.size() != 0;
    }

    /**
     * Get province name by a province, city or district code
     */
    public static synchronized String getProvinceName(Context mContext, int sid) {
        if (!loadCities(mContext)) return "";

        // Cuts any code down to its province: 320581 / 10000 = 32, times 10000 is 320000, which
        // matches a province entry in cityGroups.
        int province = 10000 * (sid / 10000);
        for (SparseArray<City> city : cityGroups) {
            City mCity = city.valueAt(0);
            if (mCity.getCity_code() == province) {
                return mCity.getCity_name();
            }
        }
        return "";
    }

    public static boolean loadCities(Context mContext, boolean include_labled) {
        // Reuses the lists only when all three are non-empty and were built with the same flag;
        // otherwise it rereads the file and rebuilds them.
        if (districts.size() != 0 && cities.size() != 0 && provinces.size() != 0 && (include_labled == CityRegistry.include_labled)) {
            return true;
        }
        String cityJson = FileReader2.readAsset(mContext, "city.txt");
        Cities entity = null;
        try {
            entity = JsonUtil.fromJson2(cityJson, Cities.class);
        } catch (AppException e1) {
            e1.printStackTrace();
        }
        if (entity == null) {
            return false;
        }
        CityRegistry.include_labled = include_labled;
        // fillCityGroups only appends, so the lists are cleared first to avoid duplicating entries
        // from an earlier load.
        districts.clear();
        cities.clear();
        provinces.clear();
        return fillCityGroups(entity, CityRegistry.include_labled);

    }

    /**
     * 根据json串加载省市区
     */
    public static boolean loadCitiesWithExtras(Context mContext, boolean include_labled, String json) {
        // A cache hit returns before json is looked at, so a new json value is applied only when
        // the lists are rebuilt.
        if (districts.size() != 0 && cities.size() != 0 && provinces.size() != 0 && (include_labled == CityRegistry.include_labled)) {
            return true;
        }
        String cityJson = FileReader2.readAsset(mContext, "city.txt");
        Cities entity = null;
        try {
            entity = JsonUtil.fromJson2(cityJson, Cities.class);
        } catch (AppException e1) {
            e1.printStackTrace();
        }
        if (entity == null) {
            return false;
        }
        CityRegistry.include_labled = include_labled;
        districts.clear();
        cities.clear();
        provinces.clear();
        boolean fillCity = fillCityGroups(entity, CityRegistry.include_labled);
        if (CityRegistry.include_labled) {
            // Reordering runs only for the labeled load, with json present and at least one
            // province.
            if (provinces.size() > 0 && !TextUtils.isEmpty(json)) {
                //把标注省市放到最前面,标注来源是city.txt中is_lable的值
                ArrayList<SparseArray<City>> unlabledCities = new ArrayList<SparseArray<City>>();
                ArrayList<SparseArray<City>> labledCities = new ArrayList<SparseArray<City>>();
                // Collects the provinces whose is_lable is not 1, stopping at the first labeled
                // entry with that exact name; unlabeled entries after it stay where they are, and
                // other labeled entries are passed over.
                for (SparseArray<City> city : provinces) {
                    City mCity = city.valueAt(0);
                    if (mCity.getIs_lable() != 1) {
                        unlabledCities.add(city);
                    } else if (mCity.getIs_lable() == 1 && mCity.getCity_name().equals("其他省市")) {
                        break;
                    }
                }
                Cities mCities = null;
                //判断工作省市以外的是否有标注省市
                for (int i = unlabledCities.size() - 1; i >= 0; i--) {
                    SparseArray<City> unlabled = unlabledCities.get(i);
                    City mCity = unlabled.valueAt(0);
                    if (json.indexOf(mCity.getCity_name()) == -1) {
                        SparseArray<City> temValue = new SparseArray<City>();
                        temValue.put(mCity.getCity_code(), mCity);
                        labledCities.add(0, temValue);
                    }
                }
                try {
                    // If json does not parse, mCities stays null and only the removal and
                    // reinsertion below take effect.
                    mCities = JsonUtil.fromJson2(json,
                            Cities.class);
                } catch (AppException e) {
                    e.printStackTrace();
                }
                ArrayList<SparseArray<City>> city = new ArrayList<SparseArray<City>>();
                if (mCities != null) {
                    List<City> mCitie = mCities.getCities();
                    for (City cityss : mCitie) {
                        SparseArray<City> temValue = new SparseArray<City>();
                        temValue.put(cityss.getCity_code(), cityss);
                        city.add(temValue);
                    }
                }
                // Removes every collected wrapper; those whose names appeared in json are not put
                // back, the rest return through labledCities.
                provinces.removeAll(unlabledCities);
                // Index 2 needs at least two provinces left after the removal. With [A, B, C]
                // left, labledCities [X, Y] and one json city J, the list becomes [A, B, X, Y, C]
                // and then [A, J, B, X, Y, C].
                provinces.addAll(2, labledCities);
                if (city.size() > 0)
                    provinces.addAll(1, city);
            }
        }
        return fillCity;
    }

    /**
     * Returns province, city and district names in that order, each left empty when no match is
     * found.
     */
    public static synchronized String[] getCityNames(Context mContext, String sid, boolean include_labled) {
        String[] names = new String[] {
                "", "", ""
        };
        if (sid == null || "".equals(sid)) {
            return names;
        }
        // Rebuilds the lists when include_labled differs from the last load, which also drops any
        // reordering made by loadCitiesWithExtras.
        boolean fillCity = loadCities(mContext, include_labled);
        if (!fillCity) {
            return names;
        }
        // Province and city match by prefix of the code's decimal text and the first match wins:
        // for 320581, "32" finds 320000 and "3205" finds 320500. sid needs at least four
        // characters.
        String province2 = sid.substring(0, 2);
        for (SparseArray<City> city : provinces) {
            City mCity = city.valueAt(0);
            if (String.valueOf(mCity.getCity_code()).startsWith(province2)) {
                names[0] = mCity.getCity_name();
                break;
            }
        }
        String city2 = sid.substring(0, 4);
        for (SparseArray<City> city : cities) {
            City mCity = city.valueAt(0);
            if (String.valueOf(mCity.getCity_code()).startsWith(city2)) {
                names[1] = mCity.getCity_name();
                break;
            }
        }
        // Districts match exactly; a sid that does not parse as an int throws
        // NumberFormatException here.
        int sidTmp = Integer.parseInt(sid);
        for (SparseArray<City> city : districts) {
            City mCity = city.valueAt(0);
            if (mCity.getCity_code() == sidTmp) {
                names[2] = mCity.getCity_name();
                break;
            }
        }
        return names;
    }

    /**
     * Appends to the three lists, so callers clear them first; returns true only when every list
     * ended up non-empty.
     */
    private static boolean fillCityGroups(Cities entity, boolean include_labled) {
        List<City> clist = entity.getCities();
        int code;
        String name;
        for (City city : clist) {
            if (!include_labled && city.getIs_lable() == 1) {
                continue;
            }
            code = city.getCity_code();
            name = city.getCity_name();

            // Only entries carrying one of the three excluded names are skipped; codes below them
            // are still sorted into cities or districts.
            if (code % 10000 == 0) { // 省，把港澳台排除在省之外
                if (("台湾省".equals(name.trim()))||("香港特别行政区".equals(name.trim()))||("澳门特别行政区".equals(name.trim()))) continue;
                SparseArray<City> province = new SparseArray<City>();
                province.put(city.getCity_code(), city);
                provinces.add(province);
            } else if (code % 100 == 0) {// 市
                SparseArray<City> city1 = new SparseArray<City>();
                city1.put(city.getCity_code(), city);
                cities.add(city1);
            } else {// 县
                SparseArray<City> city1 = new SparseArray<City>();
                city1.put(city.getCity_code(), city);
                districts.add(city1);
            }
        }

        if (districts.size() == 0 || cities.size() == 0 || provinces.size() == 0) {
            return false;
        } else {
            return true;
        }
    }
}
