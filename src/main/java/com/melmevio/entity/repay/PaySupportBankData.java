/*
 * Serializable holder for the supported-bank information as one string; its internal layout is not
 * parsed or checked here.
 */
package com.melmevio.entity.repay;

import java.io.Serializable;

/**
 * 获取银联支持的银行卡和银行信息的返回结果
 * 
 * 	1.银行名字     如：中国工商银行 
 * 	2.银行英文code 如：ICBC
 * 	3.银行缩写名字  如：工商 （转账的时候显示）
 *
 */
@SuppressWarnings("serial")
public class PaySupportBankData implements Serializable {
	
	private String payBankString;

	public String getPayBankString() {
		return payBankString;
	}

	public void setPayBankString(String payBankString) {
		this.payBankString = payBankString;
	}
	
}
