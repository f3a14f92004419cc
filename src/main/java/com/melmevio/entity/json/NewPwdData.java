package com.melmevio.entity.json;

/**
 * Payload of NewPwdResp. No caller reads a field of it yet, so it declares none.
 */
public class NewPwdData {
}
