package com.melmevio.entity;

/**
 * Payload of SesameVerifyResp. No caller reads a field of it yet, so it declares none.
 */
public class SesameVerify {
}
