/*
 * Single-method listener that receives two strings together, in first-then-second order.
 */
package com.melmevio.callback;

public interface PairCallback {
    public void onPair(String first, String second);
}
