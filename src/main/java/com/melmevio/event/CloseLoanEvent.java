package com.melmevio.event;

public class CloseLoanEvent {

	private int status;

	public void setStatus(int status) {
		this.status = status;
	}
}
