package com.melmevio.event;

import com.melmevio.entity.normalentry.ApplyInfoEntry;

public class ApplyInfoEvent {

	private int applyIdState;
	private int applyInfoState;
	private String code;
	private String message;
	private ApplyInfoEntry data;

	public int getApplyIdState() {
		return applyIdState;
	}

	public void setApplyIdState(int applyIdState) {
		this.applyIdState = applyIdState;
	}

	public void setApplyInfoState(int applyInfoState) {
		this.applyInfoState = applyInfoState;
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

	public void setData(ApplyInfoEntry data) {
		this.data = data;
	}
}
