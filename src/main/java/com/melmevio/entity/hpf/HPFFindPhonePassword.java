package com.melmevio.entity.hpf;

/**
 * Payload of HPFFindPhonePasswordResp. No caller reads a field of it yet, so it declares none.
 */
public class HPFFindPhonePassword {
}
