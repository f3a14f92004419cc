package com.melmevio.ui.widget;

/**
 * Told how far a FlipAnimation has got, from 0 to 1.
 */
public interface FlipListener {
    void onFlip(float percentage);
}
