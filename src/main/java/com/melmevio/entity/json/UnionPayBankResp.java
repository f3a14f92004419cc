/*
 * Wraps a UnionBankList as its data payload beside the BaseResp fields; nothing is copied or
 * checked on set.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.UnionBankList;
import com.melmevio.entity.base.BaseResp;

public class UnionPayBankResp extends BaseResp {

    private UnionBankList data;


    public UnionBankList getData() {
        return data;
    }

    public void setData(UnionBankList data) {
        this.data = data;
    }


}
