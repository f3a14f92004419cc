/*
 * Two notifications: a limit event carrying a type and two ints, and an open-or-closed toggle
 * flag.
 */
package com.melmevio.callback;

public interface LimitCallback {
    public void onLimit(String type, int orig, int code);
    public void onLimitToggle(boolean open);
}
