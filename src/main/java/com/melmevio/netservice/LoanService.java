package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;

/**
 * All results arrive through the passed RespCallback, and nothing is returned. submitLoan and
 * submitLoanDetail take every field as a String.
 */
public interface LoanService {

	void fetchBankInfo(RespCallback callback);

	void fetchLoanProgress(String status, RespCallback callback);
	
	void submitLoan(String loanAmount, String loanTime,
			String owedMouthAmount, String owedCardAmount, String owedBankAmount, String chehouseType, String chehouseHave, String chehouseOwed, RespCallback callback);

	void submitLoanDetail(String shareEpb, String jointWork, String studentCard, String studentCardNumber, 
			String houseFundCard,String houseFundCardNumber,String gisCard,String gisCardNumber, String applyReason,String applyControl, RespCallback callback);
	
	void fetchCreditInfo(RespCallback callback);
	
	void fetchLoanStatus(String status, RespCallback callback);
		 
	void fetchRepayPlan(String requestType, RespCallback callback);

}
