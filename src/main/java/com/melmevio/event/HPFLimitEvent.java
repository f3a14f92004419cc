package com.melmevio.event;

import com.melmevio.entity.hpf.HPFLimit;

public class HPFLimitEvent {

	private int status;
	private boolean success;
	private HPFLimit limit;

	public int getStatus() {
		return status;
	}

	public boolean isSuccess() {
		return success;
	}

	public HPFLimit getLimit() {
		return limit;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setLimit(HPFLimit limit) {
		this.limit = limit;
	}
}
