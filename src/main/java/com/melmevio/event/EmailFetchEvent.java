package com.melmevio.event;

import com.melmevio.entity.hpf.HPFGetEmailResp;

public class EmailFetchEvent {

	private int status;
	private HPFGetEmailResp resp;
	private String code;
	private String message;

	public EmailFetchEvent(int status, HPFGetEmailResp resp) {
		this.status = status;
		this.resp = resp;
	}

	public EmailFetchEvent(int status, String code, String message) {
		this.status = status;
		this.code = code;
		this.message = message;
	}

	public int getStatus() {
		return status;
	}

	public HPFGetEmailResp getResp() {
		return resp;
	}

	public String getMessage() {
		return message;
	}
}
