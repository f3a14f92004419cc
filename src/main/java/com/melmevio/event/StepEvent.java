package com.melmevio.event;

import com.melmevio.entity.normalentry.StepStutasInfo;

public class StepEvent {

	private int code;
	private String message;
	private StepStutasInfo data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public StepStutasInfo getData() {
		return data;
	}

	public void setData(StepStutasInfo data) {
		this.data = data;
	}
}
