/*
 * Adds a CreditNameInfo payload, held privately in data, to the fields inherited from BaseRespNew.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

public class CreditNameResp extends BaseRespNew {


    private CreditNameInfo data;

    public CreditNameInfo getData() {
        return data;
    }

    public void setData(CreditNameInfo data) {
        this.data = data;
    }

}
