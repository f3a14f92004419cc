/*
 * Pre-credit result payload carried by HPFCommitPreAuditResp. It holds a string flowStatus marking
 * success or failure and resultMsg giving the reason. Both are stored without any checks.
 */
package com.melmevio.entity.hpf;

import java.io.Serializable;

public class HPFCommitPreAudit implements Serializable {

	private static final long	serialVersionUID	= 4350989681829631661L;

	// 预授信状态：成功或失败
	private String				flowStatus;
	private String				resultMsg;						// 预授信：成功或失败原因
	public String getFlowStatus() {
		return flowStatus;
	}
	public void setFlowStatus(String flowStatus) {
		this.flowStatus = flowStatus;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	

}
