/*
 * Extends BaseRespNew with a PictureUploadInfo data field; the accessors neither validate nor
 * copy, so null and shared references pass through.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.PictureUploadInfo;
import com.melmevio.entity.base.BaseRespNew;

public class PictureUploadResp extends BaseRespNew {
    private PictureUploadInfo data;

    public PictureUploadInfo getData() {
        return data;
    }

    public void setData(PictureUploadInfo data) {
        this.data = data;
    }

}
