package com.melmevio.entity;

public class FetchCardTimes {

	private String name;

	public String getName() {
		return name;
	}
}
