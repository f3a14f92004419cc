package com.melmevio.entity.normalentry;

/**
 * Payload of CreditStautsResp. No caller reads a field of it yet, so it declares none.
 */
public class CreditStatusEntry {
}
