package com.melmevio.ui.widget;

/**
 * Told which item of a SpinnerButton the user picked.
 */
public interface SpinnerSelectListener {
    void onSelect(int position);
}
