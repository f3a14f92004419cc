package com.melmevio.entity;

public class FetchCardTimes {

	private String name;
	/** UnionPay card checks left. */
	private int times;

	public String getName() {
		return name;
	}

	public int getTimes() {
		return times;
	}
}
