/*
 * BaseResp subclass carrying a SubmitEmail payload in a private field with a getter and setter
 * that do no checks.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.SubmitEmail;
import com.melmevio.entity.base.BaseResp;

public class SubmitEmailResp extends BaseResp {
    private SubmitEmail data;

    public SubmitEmail getData() {
        return data;
    }

    public void setData(SubmitEmail data) {
        this.data = data;
    }

}
