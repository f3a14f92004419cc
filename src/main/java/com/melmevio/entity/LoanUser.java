/*
 * Holds a loan applicant's personal, job, home, household-registration and contact details as
 * plain strings, with one getter and one setter per field. Nothing here parses, checks or derives
 * a value. Each setter stores exactly what it receives, and each getter returns that same
 * reference, so every field stays null until its setter runs. Number-like data such as annual
 * income, credit card limit and work start year-month is kept as text, so formatting or conversion
 * is up to the code that fills or reads the object.
 */
package com.melmevio.entity;

/**
 * Because the class implements Cloneable, Object.clone copies the object field by field instead of
 * throwing CloneNotSupportedException. Every field is an immutable String, so such a copy shares
 * no changeable state with its source.
 */
public class LoanUser implements Cloneable {

	// 身份证
	private String idCard;

	// 姓名
	private String borrowName;
	
	
	// 部门
	private String department;
	
	// 职位
	private String position;

	
	// 学历
	private String degree;
	
	
	// 年收入
	private String annualIncome;
		
	// 信用卡额度
	private String limitCreditCard;
	
	

	// 工作起始年月
	private String workingTime;

	// 公司电话
	private String workerCompanyTel;
	// 公司名称
	private String workerCompanyName;
	// 公司地区
	private String workerCompanyDistrict;
	// 公司详细地址
	private String workerDetailAddress;
	// 公司性质
	private String workerCompanyType;
	

	// 家庭地址省市区
	private String homeDistrict;
	// 家庭地址详细地址
	private String homeDetailAddress;
	// 住房性质
	private String house ;
	

	// 户口所在地
	private String hukouDistrict;
	// 户口详细地址
	private String hukouDetailAddress;
	

	// 是否已婚
	private String marital;
	
	
	// QQ
	private String borrowerQQ;
	
	// setter getter =====================================

	public String getAnnualIncome() {
		// Getters return the stored String with no default, so callers must handle null for any
		// field that was never set.
		return annualIncome;
	}

	public String getBorrowName() {
		return borrowName;
	}

	public String getBorrowerQQ() {
		return borrowerQQ;
	}

	public String getDegree() {
		return degree;
	}

	public String getDepartment() {
		return department;
	}

	public String getHomeDetailAddress() {
		return homeDetailAddress;
	}

	public String getHomeDistrict() {
		return homeDistrict;
	}

	public String getHouse() {
		return house;
	}

	public String getHukouDetailAddress() {
		return hukouDetailAddress;
	}

	public String getHukouDistrict() {
		return hukouDistrict;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getLimitCreditCard() {
		return limitCreditCard;
	}

	public String getMarital() {
		return marital;
	}

	public String getPosition() {
		return position;
	}

	public String getWorkerCompanyDistrict() {
		return workerCompanyDistrict;
	}

	public String getWorkerCompanyName() {
		return workerCompanyName;
	}

	public String getWorkerCompanyTel() {
		return workerCompanyTel;
	}

	public String getWorkerCompanyType() {
		return workerCompanyType;
	}

	public String getWorkerDetailAddress() {
		return workerDetailAddress;
	}

	public String getWorkingTime() {
		return workingTime;
	}

	/**
	 * Setters accept any text, including null or empty, without trimming or format checks. For
	 * example, setAnnualIncome("120000") and setAnnualIncome("unknown") are both stored unchanged,
	 * and getAnnualIncome returns them exactly as given.
	 */
	public void setAnnualIncome(String annualIncome) {
		this.annualIncome = annualIncome;
	}

	public void setBorrowName(String borrowName) {
		this.borrowName = borrowName;
	}

	public void setBorrowerQQ(String borrowerQQ) {
		this.borrowerQQ = borrowerQQ;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setHomeDetailAddress(String homeDetailAddress) {
		this.homeDetailAddress = homeDetailAddress;
	}

	public void setHomeDistrict(String homeDistrict) {
		this.homeDistrict = homeDistrict;
	}

	public void setHouse(String house) {
		this.house = house;
	}

	public void setHukouDetailAddress(String hukouDetailAddress) {
		this.hukouDetailAddress = hukouDetailAddress;
	}

	public void setHukouDistrict(String hukouDistrict) {
		this.hukouDistrict = hukouDistrict;
	}

	/**
	 * The ID card number is stored like every other field, so no length or checksum check happens
	 * here.
	 */
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setLimitCreditCard(String limitCreditCard) {
		this.limitCreditCard = limitCreditCard;
	}

	public void setMarital(String marital) {
		this.marital = marital;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setWorkerCompanyDistrict(String workerCompanyDistrict) {
		this.workerCompanyDistrict = workerCompanyDistrict;
	}

	public void setWorkerCompanyName(String workerCompanyName) {
		this.workerCompanyName = workerCompanyName;
	}

	public void setWorkerCompanyTel(String workerCompanyTel) {
		this.workerCompanyTel = workerCompanyTel;
	}

	public void setWorkerCompanyType(String workerCompanyType) {
		this.workerCompanyType = workerCompanyType;
	}

	public void setWorkerDetailAddress(String workerDetailAddress) {
		this.workerDetailAddress = workerDetailAddress;
	}

	/**
	 * The work start year-month arrives as one string and is kept exactly as written, not split
	 * into separate year and month values.
	 */
	public void setWorkingTime(String workingTime) {
		this.workingTime = workingTime;
	}

}
