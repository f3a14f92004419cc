package com.melmevio.entity.hpf;

/**
 * Payload of HPFPhoneCheckCodeResp. No caller reads a field of it yet, so it declares none.
 */
public class HPFPhoneCheckCode {
}
