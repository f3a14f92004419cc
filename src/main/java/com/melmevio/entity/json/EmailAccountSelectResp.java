/*
 * BaseResp subclass with one EmailAccountSelect data field; its accessors do no validation or
 * copying, and null is accepted.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.EmailAccountSelect;
import com.melmevio.entity.base.BaseResp;

public class EmailAccountSelectResp extends BaseResp {
    private EmailAccountSelect data;

    public EmailAccountSelect getData() {
        return data;
    }

    public void setData(EmailAccountSelect data) {
        this.data = data;
    }
}
