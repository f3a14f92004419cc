package com.melmevio.event;

import com.melmevio.entity.hpf.HPFCheckEmailResp;

public class EmailCheckEvent {

	private int status;
	private HPFCheckEmailResp resp;
	private String code;
	private String message;

	public EmailCheckEvent(int status, HPFCheckEmailResp resp) {
		this.status = status;
		this.resp = resp;
	}

	public EmailCheckEvent(int status, String code, String message) {
		this.status = status;
		this.code = code;
		this.message = message;
	}

	public int getStatus() {
		return status;
	}

	public HPFCheckEmailResp getResp() {
		return resp;
	}

	public String getMessage() {
		return message;
	}
}
