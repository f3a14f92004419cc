/*
 * Serializable bean of two strings whose getters never return null or empty text, falling back to
 * a fixed default instead.
 */
package com.melmevio.entity.autorepay;

import android.text.TextUtils;

import java.io.Serializable;

public class ValidYrbData implements Serializable {
    private static final long serialVersionUID = 7629115248082934317L;
    private String validYrb;
    private String percent;

    public String getValidYrb() {
        // TextUtils.isEmpty is true for null and for length zero, so both return "0"; a string of
        // spaces passes through unchanged.
        return TextUtils.isEmpty(validYrb) ? "0" : validYrb;
    }

    public void setValidYrb(String validYrb) {
        this.validYrb = validYrb;
    }

    public String getPercent() {
        // Same fallback as getValidYrb but with "0.0"; the setter stores the raw value, so the
        // field itself may still be null.
        return TextUtils.isEmpty(percent) ? "0.0" : percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
