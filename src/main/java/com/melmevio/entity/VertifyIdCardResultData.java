/*
 * Holds the result of an ID card check: a pass boolean, a times flag and a prompt message.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class VertifyIdCardResultData implements Serializable {
	private static final long serialVersionUID = -7051779964092477323L;

	private boolean isPass;// 是否通过，true是1，false是0
	private int timesFlag;
	private String prompt;// 消息内容

	/**
	 * A static accessor for the serial version constant, so it needs no instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public boolean isPass() {
		return isPass;
	}

	/**
	 * The setter is named setIsPass while the getter is isPass, so java.beans introspection sees
	 * them as two separate properties, pass and isPass.
	 */
	public void setIsPass(boolean isPass) {
		this.isPass = isPass;
	}

	public int getTimesFlag() {
		return timesFlag;
	}

	public void setTimesFlag(int timesFlag) {
		this.timesFlag = timesFlag;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}
}
