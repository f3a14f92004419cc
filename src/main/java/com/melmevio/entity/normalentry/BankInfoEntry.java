/*
 * Wraps one BankInfo under bankInfo, package-private and null until set.
 */
package com.melmevio.entity.normalentry;

/**
 * <p/>
 * Description: 获取银行卡信息
 */
public class BankInfoEntry {
    BankInfo bankInfo;

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }
}
