package com.melmevio.entity;

/**
 * Payload of RepayStatusResp. No caller reads a field of it yet, so it declares none.
 */
public class RepayStatusData {
}
