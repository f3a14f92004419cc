package com.melmevio.entity;

/**
 * Payload of CashPaperGainResp. No caller reads a field of it yet, so it declares none.
 */
public class CashPaperGainData {
}
