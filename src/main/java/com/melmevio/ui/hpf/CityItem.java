package com.melmevio.ui.hpf;

import com.melmevio.entity.hpf.HPFCenterInfo;

/**
 * A row of the city list: a letter header, a centre (sorted by the pinyin of its name), or, with
 * letter "#" and no centre, the hot-city row at the top.
 */
public class CityItem {
    private String letter;
    private String sortKey;
    private boolean header;
    private HPFCenterInfo centerInfo;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public HPFCenterInfo getCenterInfo() {
        return centerInfo;
    }

    public void setCenterInfo(HPFCenterInfo centerInfo) {
        this.centerInfo = centerInfo;
    }
}
