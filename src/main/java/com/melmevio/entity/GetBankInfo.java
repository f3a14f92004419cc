package com.melmevio.entity;

import java.util.ArrayList;

public class GetBankInfo {

	private ArrayList<BankInfo> bankInfoList;

	public ArrayList<BankInfo> getBankInfoList() {
		return bankInfoList;
	}
}
