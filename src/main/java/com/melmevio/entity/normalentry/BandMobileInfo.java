/*
 * Serializable bean with one int flag, isBanded, which starts at 0 and takes any int value without
 * a range check.
 */
package com.melmevio.entity.normalentry;

import java.io.Serializable;

/**
 * <p/>
 * Description: 绑定手机号的返回结果
 */
public class BandMobileInfo implements Serializable {
    private int isBanded;

    public int getIsBanded() {
        return isBanded;
    }

    public void setIsBanded(int isBanded) {
        this.isBanded = isBanded;
    }
}
