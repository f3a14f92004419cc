/*
 * A serializable wrapper for one int where 0 means supported and 1 means unsupported, the opposite
 * of a yes-is-1 reading.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class UserSupportCity implements Serializable {
	private static final long serialVersionUID = -4628358602251138988L;
	private int supportFlag; // 是否支持 0支持；1不支持

	public int getSupportFlag() {
		return supportFlag;
	}

	public void setSupportFlag(int supportFlag) {
		this.supportFlag = supportFlag;
	}

}
