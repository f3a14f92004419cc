/*
 * Wraps the hotList of HPFHotCity entries that HPFGetHotCityResp carries as data; the list is
 * returned by reference and is null until set.
 */
package com.melmevio.entity.hpf;

import java.io.Serializable;
import java.util.List;

public class HPFGetHotCity implements Serializable {

	private static final long		serialVersionUID	= 2260534511452284458L;

	private List<HPFHotCity>		hotList;

	public List<HPFHotCity> getHotList() {
		return hotList;
	}

	public void setHotList(List<HPFHotCity> hotList) {
		this.hotList = hotList;
	}

	

}
