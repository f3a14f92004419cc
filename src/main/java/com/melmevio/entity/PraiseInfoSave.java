/*
 * Stores two popup counters, a first-time count and a default per-showing count, plus an
 * Integer-to-Integer map of repayment habits. The map starts as null and is set only through
 * setRepayDataMap.
 */
package com.melmevio.entity;

import java.util.HashMap;

public class PraiseInfoSave {
	private int fastShow;//首次弹出弹窗的次数
	private int showNumber;//每次弹出弹窗的默认次数
	private HashMap<Integer, Integer> repayDataMap;//还款习惯
	
	public int getFastShow() {
		return fastShow;
	}
	public void setFastShow(int fastShow) {
		this.fastShow = fastShow;
	}
	public int getShowNumber() {
		return showNumber;
	}
	public void setShowNumber(int showNumber) {
		this.showNumber = showNumber;
	}
	public HashMap<Integer, Integer> getRepayDataMap() {
		return repayDataMap;
	}
	public void setRepayDataMap(HashMap<Integer, Integer> repayDataMap) {
		this.repayDataMap = repayDataMap;
	}
}
