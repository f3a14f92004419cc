package com.melmevio.entity;

/**
 * Payload of EmailLoginStatusResp. No caller reads a field of it yet, so it declares none.
 */
public class EmailLoginStatus {
}
