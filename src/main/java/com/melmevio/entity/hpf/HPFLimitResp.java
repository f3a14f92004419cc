/*
 * Carries an HPFLimit payload on top of BaseRespNew; getData returns null until setData has run.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

/**
 * 税易贷白领贷-额度申请结果
 * */
public class HPFLimitResp extends BaseRespNew {
    private HPFLimit data;

    public HPFLimit getData() {
        return data;
    }

    public void setData(HPFLimit data) {
        this.data = data;
    }
}
