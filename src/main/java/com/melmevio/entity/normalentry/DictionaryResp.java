/*
 * Extends BaseRespNew with a DirtionaryEntry payload (note that spelling), which holds the option
 * lists and dict_version.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

/**
 * <p/>
 * Description: 字典表
 */
public class DictionaryResp extends BaseRespNew {
    DirtionaryEntry data;

    public DirtionaryEntry getData() {
        return data;
    }

    public void setData(DirtionaryEntry data) {
        this.data = data;
    }
}
