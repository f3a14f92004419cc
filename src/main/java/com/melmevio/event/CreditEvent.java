package com.melmevio.event;

public class CreditEvent {

	private int status;
	private boolean refresh;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
}
