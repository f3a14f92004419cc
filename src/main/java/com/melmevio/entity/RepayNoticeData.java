package com.melmevio.entity;

/**
 * Payload of RepayNoticeResp. No caller reads a field of it yet, so it declares none.
 */
public class RepayNoticeData {
}
