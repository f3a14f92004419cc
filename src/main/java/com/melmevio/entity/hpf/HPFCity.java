package com.melmevio.entity.hpf;

/**
 * City in the list of HPFGetCitiesResp: a city with a supported fund centre.
 */
public class HPFCity {
	private String	locationCId;
	private String	cityName;

	public String getLocationCId() {
		return locationCId;
	}

	public String getCityName() {
		return cityName;
	}
}
