package com.melmevio.event;

import com.melmevio.entity.normalentry.ContractInfo;
import com.melmevio.entity.normalentry.WorkInfo;

public class BankInfoEvent {

	private int queryResult;
	private int submitResult;
	private int normalResult;
	private int status;
	private int companyAreaStatus;
	private int livingAreaStatus;
	private int registerAreaStatus;
	private String message;
	private String areaText;
	private ContractInfo contactInfo;
	private WorkInfo workInfo;

	public int getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(int queryResult) {
		this.queryResult = queryResult;
	}

	public int getSubmitResult() {
		return submitResult;
	}

	public void setSubmitResult(int submitResult) {
		this.submitResult = submitResult;
	}

	public int getNormalResult() {
		return normalResult;
	}

	public void setNormalResult(int normalResult) {
		this.normalResult = normalResult;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCompanyAreaStatus() {
		return companyAreaStatus;
	}

	public void setCompanyAreaStatus(int companyAreaStatus) {
		this.companyAreaStatus = companyAreaStatus;
	}

	public int getLivingAreaStatus() {
		return livingAreaStatus;
	}

	public void setLivingAreaStatus(int livingAreaStatus) {
		this.livingAreaStatus = livingAreaStatus;
	}

	public int getRegisterAreaStatus() {
		return registerAreaStatus;
	}

	public void setRegisterAreaStatus(int registerAreaStatus) {
		this.registerAreaStatus = registerAreaStatus;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAreaText() {
		return areaText;
	}

	public void setAreaText(String areaText) {
		this.areaText = areaText;
	}

	public ContractInfo getContactInfo() {
		return contactInfo;
	}

	public void setContactInfo(ContractInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	public WorkInfo getWorkInfo() {
		return workInfo;
	}

	public void setWorkInfo(WorkInfo workInfo) {
		this.workInfo = workInfo;
	}
}
