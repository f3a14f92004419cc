package com.melmevio.entity;

import java.io.Serializable;

/**
 * Card in BankCardListData.addedBankList. No caller reads a field of it yet, so it declares none.
 */
public class BankCardBean implements Serializable {
}
