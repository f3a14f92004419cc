/*
 * Bean holding an account name, a balance and a mobile number as strings, plus two int flags, each
 * flag with a boolean helper that tests for exactly 1.
 */
package com.melmevio.entity.cash;

public class CashUserInfo {
    private String accountName;
    /**
     * Held as text; no numeric parsing or rounding happens here.
     */
    private String balance;
    private String mobile;
    /**
     * Starts at 0, so getIsOKToCash is false until setOK(1); any other value, such as 2 or -1,
     * also reads as false.
     */
    private int OK = 0;
    /**
     * Same rule as OK: isAlreadyAddBank is true only when added is exactly 1, and 0 by default.
     */
    private int added = 0;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean getIsOKToCash() {
        return OK == 1;
    }

    public int getOK() {
        return OK;
    }

    public void setOK(int OK) {
        this.OK = OK;
    }

    public int getAdded() {
        return added;
    }

    public void setAdded(int added) {
        this.added = added;
    }

    public boolean isAlreadyAddBank() {
        return added == 1;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
