/*
 * Response wrapper exposing a RegisterImageCode payload; data has no setter here.
 */
package com.melmevio.entity.registlogin;

import com.melmevio.entity.base.BaseRespNew;

public class RegisterImageCodeResp extends BaseRespNew {
	private RegisterImageCode data;

	public RegisterImageCode getData() {
		return data;
	}

}
