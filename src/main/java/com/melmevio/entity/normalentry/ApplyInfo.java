package com.melmevio.entity.normalentry;

public class ApplyInfo {

	private String applyId;

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}
}
