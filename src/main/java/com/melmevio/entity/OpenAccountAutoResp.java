package com.melmevio.entity;

import com.melmevio.entity.base.BaseRespNew;

/**
 * 说明：是否自动开户
 *
 */
public class OpenAccountAutoResp extends BaseRespNew{
	
	/**
	 * 说明：是否自动开户
	 */
	private OpenAccountAutoData data;

	/**
	 * 说明：是否自动开户
	 */
	public OpenAccountAutoData getData() {
		// Returns null when the response carried no data object.
		return data;
	}

	/**
	 * 说明：是否自动开户
	 */
	public void setData(OpenAccountAutoData data) {
		this.data = data;
	}

	
	
}
