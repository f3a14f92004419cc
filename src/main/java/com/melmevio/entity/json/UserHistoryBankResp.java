/*
 * Holds one UserHistoryBankData object as data next to the inherited BaseResp fields, defaulting
 * to null before setData is called.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.UserHistoryBankData;
import com.melmevio.entity.base.BaseResp;

public class UserHistoryBankResp extends BaseResp {

    private UserHistoryBankData data;

    public UserHistoryBankData getData() {
        return data;
    }

    public void setData(UserHistoryBankData data) {
        this.data = data;
    }
}
