/*
 * Holds a City list with only a getter, which returns the stored list or null.
 */
package com.melmevio.entity;

import java.util.ArrayList;

public class Cities {
    private ArrayList<City> cities;

    public ArrayList<City> getCities() {
        return cities;
    }
}
