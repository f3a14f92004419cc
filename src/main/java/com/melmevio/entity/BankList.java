package com.melmevio.entity;

import java.io.Serializable;

/**
 * 支持还款的银行及其单笔限额
 */
public class BankList implements Serializable {

    private String id;
    private String shortName;
    private double singleLimit;

    public String getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public double getSingleLimit() {
        return singleLimit;
    }
}
