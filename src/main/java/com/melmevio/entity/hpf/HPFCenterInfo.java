/*
 * Describes one housing-fund service point: province id and name, city name, service name, a list
 * of HPFMethodInfo entries, a captcha image URL and the session token paired with it. Getters and
 * setters store and return each value unchanged and run no checks. methods is null until it is
 * set.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.updateapp.HPFMethodInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 公积金网点信息
 */
public class HPFCenterInfo implements Serializable {

	private static final long	serialVersionUID	= 6016425185452034453L;

	private String				locationCId;																// 公积金省份id
	private String				province;																	// 公积金省份名称
	private String				cityName;																	// 公积金城市名称
	private String				fundName;																	// 公积金服务名称
	private List<HPFMethodInfo>	methods;																	// 接口地址
	private String 				codeImageUrl;																// 验证码地址
	private String 				sessionToken;																// 解析验证码sessionToken
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getLocationCId() {
		return locationCId;
	}
	public void setLocationCId(String locationCId) {
		this.locationCId = locationCId;
	}
	/**
	 * Returns the stored list itself, so changes made through it show up in this object.
	 */
	public List<HPFMethodInfo> getMethods() {
		return methods;
	}
	public void setMethods(List<HPFMethodInfo> methods) {
		this.methods = methods;
	}
	public String getFundName() {
		return fundName;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getCodeImageUrl() {
		return codeImageUrl;
	}
	public void setCodeImageUrl(String codeImageUrl) {
		this.codeImageUrl = codeImageUrl;
	}
	public String getSessionToken() {
		return sessionToken;
	}
	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}
	
	

}
