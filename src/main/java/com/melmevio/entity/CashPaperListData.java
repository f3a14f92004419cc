package com.melmevio.entity;

/**
 * Payload of CashPaperListRespNew. No caller reads a field of it yet, so it declares none.
 */
public class CashPaperListData {
}
