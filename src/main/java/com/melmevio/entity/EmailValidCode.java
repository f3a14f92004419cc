package com.melmevio.entity;

public class EmailValidCode {

	private int code;

	public int getCode() {
		return code;
	}
}
