package com.melmevio.entity.hpf;

import java.io.Serializable;

/**
 * All three values are kept as strings, so any arithmetic on limit or term needs parsing first.
 */
public class HPFLimit implements Serializable {

    /**
     * Kept fixed so previously serialized instances still deserialize; changing it makes them fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -5450447207079468668L;
    // 户名
    private String accountName;
    // 额度值
    private String limitValue;
    // 申请期数
    private String applyTerm;

    /**
     * @return the accountName
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * @param accountName
     *            the accountName to set
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * @return the limitValue
     */
    public String getLimitValue() {
        return limitValue;
    }

    /**
     * @param limitValue
     *            the limitValue to set
     */
    public void setLimitValue(String limitValue) {
        this.limitValue = limitValue;
    }

    /**
     * @return the applyTerm
     */
    public String getApplyTerm() {
        return applyTerm;
    }

    /**
     * @param applyTerm
     *            the applyTerm to set
     */
    public void setApplyTerm(String applyTerm) {
        this.applyTerm = applyTerm;
    }

}
