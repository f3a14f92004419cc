/*
 * Completion with no payload, or failure described by an int code and message.
 */
package com.melmevio.callback;

public interface ResultCallback {
    public void onDone();
    public void onError(int code, String message);
}
