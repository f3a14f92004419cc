package com.melmevio.entity.status;

/**
 * Payload of CommitLoanFailedBankInfoResp. No caller reads a field of it yet, so it declares none.
 */
public class CommitLoanFailedBankInfo {
}
