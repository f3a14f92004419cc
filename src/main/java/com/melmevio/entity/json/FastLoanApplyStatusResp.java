/*
 * Declares Serializable itself and adds a FastLoanApplyStatus data field to BaseResp; because no
 * serialVersionUID is declared here, Java derives one from the class structure.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.FastLoanApplyStatus;
import com.melmevio.entity.base.BaseResp;

import java.io.Serializable;

public class FastLoanApplyStatusResp extends BaseResp implements Serializable {
    private FastLoanApplyStatus data;

    public FastLoanApplyStatus getData() {
        return data;
    }

    public void setData(FastLoanApplyStatus data) {
        this.data = data;
    }
}
