package com.melmevio.entity.normalentry;

public class NormalApplyUserInfo {

	private String acceptableMonthRepay;
	private String amount;
	private String annualIncome;
	private String cityAddress;
	private String companyCity;
	private String creditCardIs;
	private String education;
	private String gender;
	private String incomeCardIs;
	private String industry;
	private String industryDesc;
	private String marriage;
	private String period;
	private String position;
	private String purpose;
	private String realEstate;

	public String getAcceptableMonthRepay() {
		return acceptableMonthRepay;
	}

	public void setAcceptableMonthRepay(String acceptableMonthRepay) {
		this.acceptableMonthRepay = acceptableMonthRepay;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAnnualIncome() {
		return annualIncome;
	}

	public void setAnnualIncome(String annualIncome) {
		this.annualIncome = annualIncome;
	}

	public String getCityAddress() {
		return cityAddress;
	}

	public void setCityAddress(String cityAddress) {
		this.cityAddress = cityAddress;
	}

	public String getCompanyCity() {
		return companyCity;
	}

	public void setCompanyCity(String companyCity) {
		this.companyCity = companyCity;
	}

	public String getCreditCardIs() {
		return creditCardIs;
	}

	public void setCreditCardIs(String creditCardIs) {
		this.creditCardIs = creditCardIs;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getIncomeCardIs() {
		return incomeCardIs;
	}

	public void setIncomeCardIs(String incomeCardIs) {
		this.incomeCardIs = incomeCardIs;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getIndustryDesc() {
		return industryDesc;
	}

	public void setIndustryDesc(String industryDesc) {
		this.industryDesc = industryDesc;
	}

	public String getMarriage() {
		return marriage;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getRealEstate() {
		return realEstate;
	}

	public void setRealEstate(String realEstate) {
		this.realEstate = realEstate;
	}
}
