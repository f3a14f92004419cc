/*
 * Extends BaseRespNew with one data field holding an HPFIsNeedUploadContacts payload, which stays
 * null until setData assigns it.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFIsNeedUploadContactsResp extends BaseRespNew {
    private HPFIsNeedUploadContacts data;

    public HPFIsNeedUploadContacts getData() {
        return data;
    }

    public void setData(HPFIsNeedUploadContacts data) {
        this.data = data;
    }
}
