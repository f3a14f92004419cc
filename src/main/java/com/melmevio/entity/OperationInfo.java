/*
 * Pairs an advertisement version string with the OperationAdvertise groups it goes with.
 * getAdVersion and setAdVersion read and write the field adverVersion.
 */
package com.melmevio.entity;

public class OperationInfo {
	private String adverVersion;// 广告版本
	private OperationAdvertise adverList;// 广告集合

	public OperationAdvertise getAdverList() {
		return adverList;
	}

	public void setAdverList(OperationAdvertise adverList) {
		this.adverList = adverList;
	}

	public String getAdVersion() {
		return adverVersion;
	}

	public void setAdVersion(String adverVersion) {
		this.adverVersion = adverVersion;
	}

}
