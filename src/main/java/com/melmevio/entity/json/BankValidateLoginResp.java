/*
 * BaseResp subclass carrying a BankValidateLogin payload; setData stores the reference directly,
 * and getData hands back that same object.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.BankValidateLogin;
import com.melmevio.entity.base.BaseResp;

public class BankValidateLoginResp extends BaseResp {
    private BankValidateLogin data;

    public BankValidateLogin getData() {
        return data;
    }

    public void setData(BankValidateLogin data) {
        this.data = data;
    }
}
