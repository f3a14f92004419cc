package com.melmevio.entity;

import java.io.Serializable;

public class SubBankInfo implements Serializable {

	private String subBankShortName;

	public String getSubBankShortName() {
		return subBankShortName;
	}
}
