package com.melmevio.entity;

public class City {

	private int city_code;
	private String city_name;
	private int is_lable;

	public int getCity_code() {
		return city_code;
	}

	public String getCity_name() {
		return city_name;
	}

	public int getIs_lable() {
		return is_lable;
	}
}
