/*
 * Result of the final submission: an int flag, an apply id string and the remaining authorization
 * count. HPFFlowStatus labels status 82 as the case where this count is 0.
 */
package com.melmevio.entity.hpf;

public class HPFFinalSubmit {
	
	private int flag;

	private String yrdApplyId;
	
	// 剩余授权次数
	private int restAuthNum;

	
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getYrdApplyId() {
		return yrdApplyId;
	}

	public void setYrdApplyId(String yrdApplyId) {
		this.yrdApplyId = yrdApplyId;
	}

	public int getRestAuthNum() {
		return restAuthNum;
	}

	public void setRestAuthNum(int restAuthNum) {
		this.restAuthNum = restAuthNum;
	}

	
	
}
