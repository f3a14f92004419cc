package com.melmevio.entity;

public class PhoneTaskStatus extends FastLoanBase {

	private int result;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
