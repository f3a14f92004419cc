package com.melmevio.entity;

/**
 * Payload of EmailDataResp. No caller reads a field of it yet, so it declares none.
 */
public class EmailData {
}
