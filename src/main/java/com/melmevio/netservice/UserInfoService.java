package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.normalentry.BankInfo;
import com.melmevio.entity.normalentry.ContractInfo;
import com.melmevio.entity.normalentry.CreditInfoEntry;
import com.melmevio.entity.normalentry.NormalApplyUserInfo;
import com.melmevio.entity.normalentry.WorkInfo;

/**
 * Every method returns void and reports only through the passed RespCallback, except init, which
 * takes none. No method declares a checked exception. Tasks in this package still catch
 * AppException around these calls and turn it into a failure event.
 */
public interface UserInfoService {
	void fetchUserStatus(RespCallback callback);
	
	void init();

	void submitWorkInfo(WorkInfo workInfo, RespCallback callback);

	void fetchUserInfo(RespCallback callback);

	void submitBankInfo(BankInfo bankInfo, RespCallback callback);

	void fetchApplyId(RespCallback callback);

	void submitContractInfo(ContractInfo contractInfo, RespCallback callback);

	void fetchStepStatus(RespCallback callback);

	void fetchApplyInfo(RespCallback callback);

	void requestInfo(RespCallback callback);

	void fetchCreditStatus(RespCallback callback);

	void fetchWorkInfo(RespCallback callback);

	void verifyAuthCode(String type, String authCode, RespCallback callback);

	void submitUserInfo(NormalApplyUserInfo userInfo, RespCallback normalUserinfoCallback);

	void fetchBankInfo(RespCallback callback);

	void fetchContractInfo(RespCallback defaultRespCallback);

	void submitLoan(RespCallback callback);

	void fetchCreditInfo(RespCallback respCallback);

	void fetchBasicInfo(RespCallback basicCallback);

	void fetchDictionary(RespCallback candidateCallback);

	/**
	 * CreditInfoTask2 calls this method. submitCreditInfo takes the same CreditInfoEntry type.
	 */
	void verifyCreditInfo(CreditInfoEntry creditInfo,
			RespCallback hcommonCallback);

	void fetchLoanInfo(RespCallback hcommonCallback);

	void fetchAuthStatus(RespCallback hcommonCallback);

	void fetchAccountInfo(RespCallback hcommonCallback);

	void fetchRepayInfo(RespCallback hcommonCallback);

	void fetchByType(String type, RespCallback callback);

	void submitCreditInfo(CreditInfoEntry creditInfo,
			RespCallback hcommonCallback);
}
