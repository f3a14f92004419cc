/*
 * Callback that receives an integer result r and a message.
 */
package com.melmevio.ui.applynormal;

public interface ResultCallback {
    void onResult(int r, String msg);
}
