package com.melmevio.entity;

public class TaobaoTaskStatus extends FastLoanBase {

	private int result;

	public int getResult() {
		return result;
	}
}
