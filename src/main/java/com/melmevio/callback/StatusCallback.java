/*
 * Same two outcomes as ResultCallback, with the failure carrying a status code and response
 * string.
 */
package com.melmevio.callback;

public interface StatusCallback {
    public void onComplete();
    public void onFailure(int statusCode, String response);
}
