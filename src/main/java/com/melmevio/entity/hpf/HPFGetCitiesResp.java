/*
 * Response type extending BaseRespNew whose data field is a List of HPFCity, returned by
 * reference.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

import java.util.List;

public class HPFGetCitiesResp extends BaseRespNew {


	private List<HPFCity>	data;

	public List<HPFCity> getData() {
		return data;
	}

	public void setData(List<HPFCity> data) {
		this.data = data;
	}
}
