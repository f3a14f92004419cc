package com.melmevio.event;

import com.melmevio.entity.hpf.CreditReportQuestionData;
import com.melmevio.entity.hpf.CreditReportStatusData;
import com.melmevio.entity.hpf.HPFCreditReportLoginData;
import com.melmevio.entity.hpf.HPFRegisterData;

public class CreditReportEvent {

	public static final String TYPE_GET_REPORT = "getReport";
	public static final String TYPE_REPORT_STATUS = "reportStatus";
	public static final String TYPE_REQUEST_QUESTION = "requestQuestion";
	public static final String TYPE_SUBMIT_CODE = "submitCode";
	public static final String TYPE_QUERY_QUESTION = "queryQuestion";
	public static final String TYPE_QUESTION = "question";
	public static final String TYPE_SUBMIT = "submit";

	private String type;
	private int resultCode;
	private String message;
	private String sid;
	private CreditReportQuestionData data;
	private CreditReportStatusData statusData;
	private HPFRegisterData registerData;
	private HPFCreditReportLoginData response;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public CreditReportQuestionData getData() {
		return data;
	}

	public void setData(CreditReportQuestionData data) {
		this.data = data;
	}

	public CreditReportStatusData getStatusData() {
		return statusData;
	}

	public void setStatusData(CreditReportStatusData statusData) {
		this.statusData = statusData;
	}

	public HPFRegisterData getRegisterData() {
		return registerData;
	}

	public void setRegisterData(HPFRegisterData registerData) {
		this.registerData = registerData;
	}

	public HPFCreditReportLoginData getResponse() {
		return response;
	}

	public void setResponse(HPFCreditReportLoginData response) {
		this.response = response;
	}
}
