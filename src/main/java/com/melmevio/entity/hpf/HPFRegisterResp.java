package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

/**
 * 拿到token waitPwdCreated 1
 * */
public class HPFRegisterResp extends BaseRespNew {
	/**
	 * No access modifier, so classes in this package can read or replace data without going
	 * through the setter.
	 */
	HPFRegisterData data;

	/**
	 * @return the data
	 */
	public HPFRegisterData getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(HPFRegisterData data) {
		this.data = data;
	}

}
