package com.melmevio.entity.normalentry;

/**
 * Payload of CreditStautsResp: the credit result (amount and period) read by the credit result
 * pages.
 */
public class CreditStatusEntry {

	private CreditInfoEntry creditResult;

	public CreditInfoEntry getCreditResult() {
		return creditResult;
	}
}
