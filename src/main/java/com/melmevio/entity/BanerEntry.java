package com.melmevio.entity;

public class BanerEntry {

	private int order;

	public int getOrder() {
		return order;
	}
}
