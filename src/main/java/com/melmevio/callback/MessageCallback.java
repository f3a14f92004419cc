/*
 * Receives messages in growing detail, from a bare string up to message, int, code and detail,
 * plus hiding and two status reports.
 */
package com.melmevio.callback;

public interface MessageCallback {
    public void showMessage(String msg);
    public void showCode(String msg, int orig);
    public void showCodeMessage(String msg, int orig, String code);
    public void showDetail(String msg, int orig, String code, String detail);
    public void hideMessage(String text);
    public void updateStatus(String type, int status, String message);
    public void reportStatus(String type, int status, String message);
}
