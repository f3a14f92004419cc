package com.melmevio.entity.partnership;

/**
 * Payload of CashPaperIntroResp. No caller reads a field of it yet, so it declares none.
 */
public class CashPaperIntroData {
}
