package com.melmevio.entity.cash;

/**
 * Payload of CashingResp. No caller reads a field of it yet, so it declares none.
 */
public class CashingData {
}
