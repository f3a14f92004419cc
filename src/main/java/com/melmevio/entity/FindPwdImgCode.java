package com.melmevio.entity;

/**
 * Payload of FindPwdImgCodeResp. No caller reads a field of it yet, so it declares none.
 */
public class FindPwdImgCode {
}
