package com.melmevio.entity;

/**
 * Payload of GainMsgOrMailCodeResp. No caller reads a field of it yet, so it declares none.
 */
public class GainMsgOrMailCodeResutData {
}
