/*
 * Response envelope from BaseRespNew carrying one UploadImageEntry as its data.
 */
package com.melmevio.entity.status;

import com.melmevio.entity.base.BaseRespNew;

public class UpLoadImageResp extends BaseRespNew {
	private UploadImageEntry data;

	public UploadImageEntry getData() {
		return data;
	}

	public void setData(UploadImageEntry data) {
		this.data = data;
	}
}
