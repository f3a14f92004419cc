package com.melmevio.entity.partnership;

/**
 * Payload of OpenUserAccountResp. No caller reads a field of it yet, so it declares none.
 */
public class OpenUserAccount {
}
