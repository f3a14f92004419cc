/*
 * Holds a flow status with its message, an int flag and the count in restAuthNum. flowStatus
 * starts at UserFlowStatus.NONE, so an instance whose status was never set can be told apart from
 * BEGIN (0) and every other stage code.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class SubmitEmail implements Serializable {
	private static final long serialVersionUID = 2366774831297841844L;
	private int flowStatus = UserFlowStatus.NONE;
	private String flowStatusMsg;

	private int flag;
	private int restAuthNum;

	public void setFlowStatusMsg(String flowStatusMsg) {
		this.flowStatusMsg = flowStatusMsg;
	}

	public String getFlowStatusMsg() {
		return flowStatusMsg;
	}

	public int getFlowStatus() {
		return flowStatus;
	}

	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getRestAuthNum() {
		return restAuthNum;
	}

	public void setRestAuthNum(int restAuthNum) {
		this.restAuthNum = restAuthNum;
	}

}
