package com.melmevio.entity.hpf;

import java.io.Serializable;
import java.util.ArrayList;

public class CreditReportQuestionData implements Serializable {

	private String crawlProcStatus;
	private ArrayList<CreditReportQuestion> creditQuestions;
	private String errorMsg;
	private String sid;

	public String getCrawlProcStatus() {
		return crawlProcStatus;
	}

	public ArrayList<CreditReportQuestion> getCreditQuestions() {
		return creditQuestions;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getSid() {
		return sid;
	}
}
