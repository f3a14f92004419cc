/*
 * Two no-argument notifications, one when something opens and one when it closes.
 */
package com.melmevio.callback;

public interface ToggleCallback {
    public void onOpen();
    public void onClose();
}
