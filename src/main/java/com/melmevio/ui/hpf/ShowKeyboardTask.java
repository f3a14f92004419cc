/*
 * TimerTask that asks the input method manager to toggle the soft keyboard for HPFIDActivity.
 */
package com.melmevio.ui.hpf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final HPFIDActivity activity;

    ShowKeyboardTask(HPFIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // As a java.util.TimerTask this runs on the Timer's own thread, not the UI thread.
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
