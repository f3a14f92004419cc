/*
 * Declares the auto-repay and bank-card calls, each taking a RespCallback as its last parameter
 * and declaring AppException.
 */
package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;
import com.melmevio.exception.AppException;

/**
 * Auto-repay: all results arrive through the passed RespCallback, and nothing is returned.
 */
public interface LoanService {

	void getAutoRepayInfo(String applyId, RespCallback respCallback) throws AppException;

	void identifyBank(String bankAccount, RespCallback respCallback) throws AppException;

	void closeAutoRepay(String applyId, RespCallback respCallback) throws AppException;

	/**
	 * All eight values before the callback are Strings, including the codes and the account, so
	 * the compiler cannot catch swapped arguments.
	 */
	void openUpdateAutoRepay(String applyId, String bankId, String mobile, String subBankName, String provinceCode, String cityCode, String bankAccount, String bankName, RespCallback respCallback) throws AppException;

	/**
	 * Takes the same eight leading parameters in the same order as openUpdateAutoRepay, followed
	 * by the SMS verify code and the card owner.
	 */
	void submitSms(String applyId, String bankId, String mobile, String subBankName, String provinceCode, String cityCode, String bankAccount, String bankName, String smsVerifyCode, String bankCardOwner, RespCallback respCallback) throws AppException;

	void fetchBankInfo(RespCallback respCallback) throws AppException;

	void fetchCreditInfo(RespCallback respCallback) throws AppException;
}
