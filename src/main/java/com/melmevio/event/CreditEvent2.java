package com.melmevio.event;

import com.melmevio.entity.normalentry.CreditCodeEntry;
import com.melmevio.entity.normalentry.CreditInfoEntry;
import com.melmevio.entity.normalentry.CreditStatusEntry;

public class CreditEvent2 {

	private int creditLoginResult;
	private int creditInfoState;
	private int creditStatusState;
	private int infoState;
	private int postDataResult;
	private int postInfoResult;
	private int pollStatus;
	private int imageCodeState;
	private int waitState;
	private String code;
	private String message;
	private CreditInfoEntry creditInfo;
	private CreditStatusEntry data;
	private CreditCodeEntry creditCode;

	public int getCreditLoginResult() {
		return creditLoginResult;
	}

	public void setCreditLoginResult(int creditLoginResult) {
		this.creditLoginResult = creditLoginResult;
	}

	public int getCreditInfoState() {
		return creditInfoState;
	}

	public void setCreditInfoState(int creditInfoState) {
		this.creditInfoState = creditInfoState;
	}

	public int getCreditStatusState() {
		return creditStatusState;
	}

	public void setCreditStatusState(int creditStatusState) {
		this.creditStatusState = creditStatusState;
	}

	public int getInfoState() {
		return infoState;
	}

	public void setInfoState(int infoState) {
		this.infoState = infoState;
	}

	public int getPostDataResult() {
		return postDataResult;
	}

	public void setPostDataResult(int postDataResult) {
		this.postDataResult = postDataResult;
	}

	public int getPostInfoResult() {
		return postInfoResult;
	}

	public void setPostInfoResult(int postInfoResult) {
		this.postInfoResult = postInfoResult;
	}

	public int getPollStatus() {
		return pollStatus;
	}

	public void setPollStatus(int pollStatus) {
		this.pollStatus = pollStatus;
	}

	public int getImageCodeState() {
		return imageCodeState;
	}

	public void setImageCodeState(int imageCodeState) {
		this.imageCodeState = imageCodeState;
	}

	public int getWaitState() {
		return waitState;
	}

	public void setWaitState(int waitState) {
		this.waitState = waitState;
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

	public CreditInfoEntry getCreditInfo() {
		return creditInfo;
	}

	public void setCreditInfo(CreditInfoEntry creditInfo) {
		this.creditInfo = creditInfo;
	}

	public CreditStatusEntry getData() {
		return data;
	}

	public void setData(CreditStatusEntry data) {
		this.data = data;
	}

	public CreditCodeEntry getCreditCode() {
		return creditCode;
	}

	public void setCreditCode(CreditCodeEntry creditCode) {
		this.creditCode = creditCode;
	}
}
