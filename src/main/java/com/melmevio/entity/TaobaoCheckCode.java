package com.melmevio.entity;

/**
 * Payload of TaobaoCheckCodeResp. No caller reads a field of it yet, so it declares none.
 */
public class TaobaoCheckCode {
}
