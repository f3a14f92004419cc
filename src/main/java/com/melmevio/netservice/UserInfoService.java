/*
 * Declares the requests behind the application flow, mostly reads named get..., submissions named
 * submit... or upload..., and cancellations; any payload comes before the callback.
 */
package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.normalentry.BankInfo;
import com.melmevio.entity.normalentry.ContractInfo;
import com.melmevio.entity.normalentry.CreditInfoEntry;
import com.melmevio.entity.normalentry.NormalApplyUserInfo;
import com.melmevio.entity.normalentry.WorkInfo;
import com.melmevio.exception.AppException;

/**
 * Every method returns void and reports only through the passed RespCallback, except
 * syncWebSiteState, which takes none. Tasks in this package catch AppException around these calls
 * and turn it into a failure event.
 */
public interface UserInfoService {

	/**
	 * DictionaryTask calls a method of this name. DictionaryCallback stores its result under
	 * "init_dirtionary", and on onValues or onUpdate it stores what DictionaryLoader loads
	 * instead.
	 */
	void loadBaseDictionary(RespCallback c) throws AppException;

	void updateNormalFee(RespCallback c) throws AppException;

	/**
	 * ApplyIdTask calls a method of this name and shape through
	 * NetServiceLocator.getCardService(), and ApplyIdCallback caches the response's loan-info
	 * value as the apply id.
	 */
	void getApplyId(RespCallback c) throws AppException;

	void getStepAndStatus(RespCallback c) throws AppException;

	/**
	 * ApplyInfoTask calls a method of this name in the same way; its outcome lands in
	 * applyInfoState, not applyIdState.
	 */
	void getLoanInfo(RespCallback c) throws AppException;

	void submitPersonalInfo(NormalApplyUserInfo info, RespCallback c) throws AppException;

	void skipCreditRequest(RespCallback c) throws AppException;

	void getCreditStatus(RespCallback c) throws AppException;

	void getCreditReportCheckCode(RespCallback c) throws AppException;

	void confirmCreditResult(RespCallback c) throws AppException;

	void submitCreditLogin(CreditInfoEntry info, RespCallback c) throws AppException;

	/**
	 * CreditInfoTask2 calls a method of this name with the entry it stored at construction;
	 * submitCreditLogin takes the same CreditInfoEntry type.
	 */
	void fillCreditInfoWithoutStatus(CreditInfoEntry info, RespCallback c) throws AppException;

	void downloadMaterials(String fileType, RespCallback c) throws AppException;

	void commitMaterials(RespCallback c) throws AppException;

	void deleteMaterials(String fileType, String fileId, RespCallback c) throws AppException;

	void submitWorkContactTotal(RespCallback c) throws AppException;

	void submitWorkInfo(WorkInfo info, RespCallback c) throws AppException;

	void submitContactInfo(ContractInfo info, RespCallback c) throws AppException;

	void getWorkInfo(RespCallback c) throws AppException;

	void getContactInfo(RespCallback c) throws AppException;

	void cancelIncompleteApplication(RespCallback c) throws AppException;

	void cancelCreditApplication(RespCallback c) throws AppException;

	void getCreditNameAndId(RespCallback c) throws AppException;

	void submitBankInfo(BankInfo info, RespCallback c) throws AppException;

	void submitLoanApplication(RespCallback c) throws AppException;

	void getBankInfo(RespCallback c) throws AppException;

	void uploadCallLog(String callLog, RespCallback c) throws AppException;

	void uploadApps(String apps, RespCallback c) throws AppException;

	/**
	 * This is the only method here without a callback, so a caller learns its outcome only from a
	 * normal return or a thrown AppException.
	 */
	void syncWebSiteState() throws AppException;
}
