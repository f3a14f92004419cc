package com.melmevio.entity.cash;

/**
 * Payload of CashVerifyCodeResp. No caller reads a field of it yet, so it declares none.
 */
public class CashVerifyCode {
}
