/*
 * Response wrapper whose data field holds the RegistVerifyCode result, alongside fields inherited
 * from BaseRespNew.
 */
package com.melmevio.entity.registlogin;

import com.melmevio.entity.base.BaseRespNew;

public class RegistVerifyCodeResp extends BaseRespNew {
	// 检查验证码的时候返回的结果
	private RegistVerifyCode data;

	public RegistVerifyCode getData() {
		return data;
	}

	public void setData(RegistVerifyCode data) {
		this.data = data;
	}
}
