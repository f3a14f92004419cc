/*
 * Groups three advertisement lists: full-screen, floating-window and repayment-page ads. The
 * accessors use different names from the fields: getFullAdList reads bootPage, getFlowAdList reads
 * bayWindow and getPayAdList reads repayPage. Search by both names when tracing where a list is
 * used.
 */
package com.melmevio.entity;

import java.util.ArrayList;

public class OperationAdvertise {
	private ArrayList<OperationEntry> bootPage;// 全屏广告
	private ArrayList<OperationEntry> bayWindow;// 浮窗广告
	private ArrayList<OperationEntry> repayPage;// 还款页广告

	public ArrayList<OperationEntry> getFullAdList() {
		return bootPage;
	}

	public void setFullAdList(ArrayList<OperationEntry> bootPage) {
		this.bootPage = bootPage;
	}

	public ArrayList<OperationEntry> getFlowAdList() {
		return bayWindow;
	}

	public void setFlowAdList(ArrayList<OperationEntry> bayWindow) {
		this.bayWindow = bayWindow;
	}

	public ArrayList<OperationEntry> getPayAdList() {
		return repayPage;
	}

	public void setPayAdList(ArrayList<OperationEntry> repayPage) {
		this.repayPage = repayPage;
	}

}
