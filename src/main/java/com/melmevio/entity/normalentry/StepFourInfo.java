package com.melmevio.entity.normalentry;

import java.io.Serializable;

public class StepFourInfo implements Serializable {

	private String contact;
	private String status;
	private String work;

	public String getContact() {
		return contact;
	}

	public String getStatus() {
		return status;
	}

	public String getWork() {
		return work;
	}
}
