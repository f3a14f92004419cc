package com.melmevio.event;

import com.melmevio.entity.hpf.HPFFinalSubmitResp;

public class SubmitEvent {

	private int type;
	private HPFFinalSubmitResp resp;
	private String code;
	private String message;

	public SubmitEvent(int type, HPFFinalSubmitResp resp) {
		this.type = type;
		this.resp = resp;
	}

	public SubmitEvent(int type, String code, String message) {
		this.type = type;
		this.code = code;
		this.message = message;
	}

	public int getType() {
		return type;
	}

	public HPFFinalSubmitResp getResp() {
		return resp;
	}

	public String getMessage() {
		return message;
	}
}
