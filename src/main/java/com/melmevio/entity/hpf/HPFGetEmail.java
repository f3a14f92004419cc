package com.melmevio.entity.hpf;

public class HPFGetEmail {

	private String email;

	public String getEmail() {
		return email;
	}
}
