package com.melmevio.entity.hpf;

/**
 * Payload of HPFTaskStatusResp: the fund-data analysis task started by the fund log-in.
 * taskStatus "0" is still analysing, "1" done.
 */
public class HPFTaskStatus {
	private String	taskStatus;
	private String	taskMsg;

	public String getTaskStatus() {
		return taskStatus;
	}

	public String getTaskMsg() {
		return taskMsg;
	}
}
