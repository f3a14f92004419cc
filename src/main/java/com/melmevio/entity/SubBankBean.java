package com.melmevio.entity;

import java.io.Serializable;

public class SubBankBean implements Serializable {

	private String subBankShortName;

	public String getSubBankShortName() {
		return subBankShortName;
	}
}
