/*
 * Wraps one list of WebInfo entries in a bean; the list reference is stored and returned as given,
 * and it is null until set.
 */
package com.melmevio.entity;

import java.util.ArrayList;

public class WebInfoList {
    private ArrayList<WebInfo> configureList;

    public ArrayList<WebInfo> getConfigureList() {
        return configureList;
    }

    public void setConfigureList(ArrayList<WebInfo> configureList) {
        this.configureList = configureList;
    }
}
