package com.melmevio.event;

import com.melmevio.entity.normalentry.BankInfoEntry;
import com.melmevio.entity.normalentry.CreditNameInfo;

public class ApplyResultEvent2 {

	private int bankInfoState;
	private int submitState;
	private int creditNameResult;
	private int bankSubmitResult;
	private String code;
	private String message;
	private BankInfoEntry data;
	private CreditNameInfo creditName;

	public int getBankInfoState() {
		return bankInfoState;
	}

	public void setBankInfoState(int bankInfoState) {
		this.bankInfoState = bankInfoState;
	}

	public int getSubmitState() {
		return submitState;
	}

	public void setSubmitState(int submitState) {
		this.submitState = submitState;
	}

	public int getCreditNameResult() {
		return creditNameResult;
	}

	public void setCreditNameResult(int creditNameResult) {
		this.creditNameResult = creditNameResult;
	}

	public int getBankSubmitResult() {
		return bankSubmitResult;
	}

	public void setBankSubmitResult(int bankSubmitResult) {
		this.bankSubmitResult = bankSubmitResult;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public BankInfoEntry getData() {
		return data;
	}

	public void setData(BankInfoEntry data) {
		this.data = data;
	}

	public CreditNameInfo getCreditName() {
		return creditName;
	}

	public void setCreditName(CreditNameInfo creditName) {
		this.creditName = creditName;
	}
}
