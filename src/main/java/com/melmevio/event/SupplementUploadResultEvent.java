package com.melmevio.event;

import com.melmevio.entity.status.SupplementImageEntry;
import java.util.ArrayList;

public class SupplementUploadResultEvent {

	private int status;
	private String code;
	private String resultType;
	private String resultMessage;
	private String action;
	private ArrayList<SupplementImageEntry> entries;

	public int getStatus() {
		return status;
	}

	public String getCode() {
		return code;
	}

	public String getResultType() {
		return resultType;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getAction() {
		return action;
	}

	public ArrayList<SupplementImageEntry> getEntries() {
		return entries;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setResultType(String resultType) {
		this.resultType = resultType;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setEntries(ArrayList<SupplementImageEntry> entries) {
		this.entries = entries;
	}
}
