package com.melmevio.entity.partnership;

import com.melmevio.entity.base.BaseRespNew;

/**
 * 
 * 说明：判断用户是否需要开户
 *
 */
public class OpenUserAccountResp extends BaseRespNew {

	/**
	 * Payload telling whether an account must be opened; null until set.
	 */
	private OpenUserAccount data;

	/**
	 * 说明：判断用户是否需要开户反回数据
	 */
	public OpenUserAccount getData() {
		return data;
	}

	/**
	 * 说明：判断用户是否需要开户反回数据
	 */
	public void setData(OpenUserAccount data) {
		this.data = data;
	}
	
	
	
}
