package com.melmevio.event;

import com.melmevio.entity.normalentry.StepStutasInfo;

public class CardStatusEvent {

	private int stepState;
	private String message;
	private StepStutasInfo data;

	public int getStepState() {
		return stepState;
	}

	public void setStepState(int stepState) {
		this.stepState = stepState;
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
