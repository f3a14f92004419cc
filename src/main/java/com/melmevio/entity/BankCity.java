package com.melmevio.entity;

import java.io.Serializable;

/**
 * City in GetBankCity.cityInfoList. No caller reads a field of it yet, so it declares none.
 */
public class BankCity implements Serializable {
}
