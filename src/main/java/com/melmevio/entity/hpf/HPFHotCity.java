/*
 * One hot-city entry holding the city name, location id and fund service name. These three fields
 * reuse the names of the matching fields on HPFCenterInfo. Each value is a plain string stored and
 * returned without checks, and is null until set.
 */
package com.melmevio.entity.hpf;

import java.io.Serializable;

public class HPFHotCity implements Serializable {


	private static final long	serialVersionUID	= -6411690601043208294L;

	private String				cityName;								// 公积金城市名称
	private String				locationCId;								// 公积金省份id
	private String				fundName;								// 公积金服务名称

	/**
	 * 公积金城市名称
	 */
	public String getCityName() {
		return cityName;
	}

	/**
	 * 公积金城市名称
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * 公积金服务id
	 */
	public String getLocationCId() {
		return locationCId;
	}

	/**
	 * 公积金服务id
	 */
	public void setLocationCId(String locationCId) {
		this.locationCId = locationCId;
	}

	/**
	 * 公积金服务名称
	 */
	public String getFundName() {
		return fundName;
	}

	/**
	 * 公积金服务名称
	 */
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}


}
