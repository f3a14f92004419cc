package com.melmevio.entity.registlogin;

import com.melmevio.entity.base.BaseRespNew;

/**
 * 注册(/user/accountRegist)和登录(/user/accountLogin)的返回
 */
public class RegistLoginResp extends BaseRespNew {
	private RegistLogin data;

	public RegistLogin getData() {
		return data;
	}
}
