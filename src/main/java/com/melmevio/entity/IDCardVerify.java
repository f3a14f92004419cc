/*
 * Serializable verification result: a repeat flag, flow status and message, an authorization URL,
 * an auth status int and a list of login names.
 */
package com.melmevio.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class IDCardVerify implements Serializable {
	/**
	 * Pinned version id; changing it breaks deserialization of earlier serialized instances.
	 */
	private static final long serialVersionUID = -1228978257105694127L;
	private int repeatFlag;	     //是否重复
	/**
	 * Unlike repeatFlag and authStatus, which read 0 until set, this starts at
	 * UserFlowStatus.NONE.
	 */
	private int flowStatus = UserFlowStatus.NONE;    // 状态码(获取此状态码 执行相关操作逻辑)
	private String authUrl; 	   // 授权URL
	private int authStatus;
	/**
	 * Stored and returned by reference without copying; null until setLoginNamelist runs.
	 */
	private ArrayList<String> loginNamelist;
	private String flowStatusMsg;//reason
	
	public String getAuthUrl() {
		return authUrl;
	}

	public void setAuthUrl(String authUrl) {
		this.authUrl = authUrl;
	}

	public int getAuthStatus() {
		return authStatus;
	}

	public void setAuthStatus(int authStatus) {
		this.authStatus = authStatus;
	}

	public int getFlowStatus() {
		return flowStatus;
	}

	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}

	public int getRepeatFlag() {
		return repeatFlag;
	}

	public void setRepeatFlag(int repeatFlag) {
		this.repeatFlag = repeatFlag;
	}
	
	public ArrayList<String> getLoginNamelist() {
		return loginNamelist;
	}

	public void setLoginNamelist(ArrayList<String> loginNamelist) {
		this.loginNamelist = loginNamelist;
	}

	public void setFlowStatusMsg(String flowStatusMsg) {
		this.flowStatusMsg = flowStatusMsg;
	}

	public String getFlowStatusMsg() {
		return flowStatusMsg;
	}

}
