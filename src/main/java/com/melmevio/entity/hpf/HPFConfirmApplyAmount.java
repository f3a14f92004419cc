package com.melmevio.entity.hpf;

public class HPFConfirmApplyAmount {

	private String confirmFlag;
	private String confirmMsg;

	public String getConfirmFlag() {
		return confirmFlag;
	}

	public String getConfirmMsg() {
		return confirmMsg;
	}
}
