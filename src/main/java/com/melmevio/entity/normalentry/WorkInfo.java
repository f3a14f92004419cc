package com.melmevio.entity.normalentry;

public class WorkInfo {

	private String companyAddress;
	private String companyCity;
	private String companyDistrict;
	private String companyName;
	private String companyProvince;
	private String companyTel;
	private String department;
	private String employedDuration;
	private String employedDurationDesc;
	private String livingAddress;
	private String livingCity;
	private String livingDistrict;
	private String livingProvince;
	private String qq;
	private String registerAddress;
	private String registerCity;
	private String registerDistrict;
	private String registerProvince;

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getCompanyCity() {
		return companyCity;
	}

	public void setCompanyCity(String companyCity) {
		this.companyCity = companyCity;
	}

	public String getCompanyDistrict() {
		return companyDistrict;
	}

	public void setCompanyDistrict(String companyDistrict) {
		this.companyDistrict = companyDistrict;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyProvince() {
		return companyProvince;
	}

	public void setCompanyProvince(String companyProvince) {
		this.companyProvince = companyProvince;
	}

	public String getCompanyTel() {
		return companyTel;
	}

	public void setCompanyTel(String companyTel) {
		this.companyTel = companyTel;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getEmployedDuration() {
		return employedDuration;
	}

	public void setEmployedDuration(String employedDuration) {
		this.employedDuration = employedDuration;
	}

	public String getEmployedDurationDesc() {
		return employedDurationDesc;
	}

	public void setEmployedDurationDesc(String employedDurationDesc) {
		this.employedDurationDesc = employedDurationDesc;
	}

	public String getLivingAddress() {
		return livingAddress;
	}

	public void setLivingAddress(String livingAddress) {
		this.livingAddress = livingAddress;
	}

	public String getLivingCity() {
		return livingCity;
	}

	public void setLivingCity(String livingCity) {
		this.livingCity = livingCity;
	}

	public String getLivingDistrict() {
		return livingDistrict;
	}

	public void setLivingDistrict(String livingDistrict) {
		this.livingDistrict = livingDistrict;
	}

	public String getLivingProvince() {
		return livingProvince;
	}

	public void setLivingProvince(String livingProvince) {
		this.livingProvince = livingProvince;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getRegisterAddress() {
		return registerAddress;
	}

	public void setRegisterAddress(String registerAddress) {
		this.registerAddress = registerAddress;
	}

	public String getRegisterCity() {
		return registerCity;
	}

	public void setRegisterCity(String registerCity) {
		this.registerCity = registerCity;
	}

	public String getRegisterDistrict() {
		return registerDistrict;
	}

	public void setRegisterDistrict(String registerDistrict) {
		this.registerDistrict = registerDistrict;
	}

	public String getRegisterProvince() {
		return registerProvince;
	}

	public void setRegisterProvince(String registerProvince) {
		this.registerProvince = registerProvince;
	}
}
