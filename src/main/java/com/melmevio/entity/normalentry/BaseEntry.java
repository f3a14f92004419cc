package com.melmevio.entity.normalentry;

import java.io.Serializable;

/**
 * Code and description of one dictionary item (DirtionaryEntry).
 */
public class BaseEntry implements Serializable {

	private String code;
	private String desc;

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
}
