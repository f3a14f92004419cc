package com.melmevio.entity;

import com.melmevio.entity.base.BaseRespNew;

public class PartnershipMainRespNew extends BaseRespNew{

	/**
	 * Personal center payload; getData returns null if the response held none.
	 */
	private PartnershipMainData  data;
	/**
	 * 说明：个人中心数据返回
	 * @return PartnershipMainData
	 */
	public PartnershipMainData getData() {
		return data;
	}
	/**
	 * 说明：个人中心数据返回
	 * @param data PartnershipMainData
	 */
	public void setData(PartnershipMainData data) {
		this.data = data;
	}
	


}
