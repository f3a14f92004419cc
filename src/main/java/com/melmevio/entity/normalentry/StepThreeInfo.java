/*
 * Serializable set of five strings, four named B1, B8, C1 and E1 plus status, each null until set.
 */
package com.melmevio.entity.normalentry;

import java.io.Serializable;

/**
 * <p/>
 * Description: 通用第三步的信息
 */
public class StepThreeInfo implements Serializable {

    private String B1;
    private String B8;
    private String C1;
    private String E1;
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getB1() {
        return B1;
    }

    /**
     * The parameter is lowercase b1, so the bare B1 names the field; a parameter with the field's
     * exact name would shadow it and turn this into a self-assignment, and the same holds for the
     * three setters below.
     */
    public void setB1(String b1) {
        B1 = b1;
    }

    public String getB8() {
        return B8;
    }

    public void setB8(String b8) {
        B8 = b8;
    }

    public String getC1() {
        return C1;
    }

    public void setC1(String c1) {
        C1 = c1;
    }

    public String getE1() {
        return E1;
    }

    public void setE1(String e1) {
        E1 = e1;
    }
}
