package com.melmevio.entity.json;

import com.melmevio.entity.base.BaseResp;

/**
 * Response whose data arrives encrypted: {"status":200,"message":"...","data":"<ciphertext>"}.
 * The caller decrypts data and puts the parsed object back with setData.
 */
public class BaseEncryResp extends BaseResp {

	private Object data;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
