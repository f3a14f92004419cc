/*
 * Callback that FilledFormWatcher calls after each edit, passing whether every watched view has
 * non-blank text.
 */
package com.melmevio.util;

public interface OnFilledStateListener {
    void onFilledStateChanged(boolean isFilled);
}
