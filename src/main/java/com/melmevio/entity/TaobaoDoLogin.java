package com.melmevio.entity;

/**
 * Payload of TaobaoDoLoginResp: the flow status of FastLoanBase.
 */
public class TaobaoDoLogin extends FastLoanBase {
}
