/*
 * Key listener for PaymentActivity. On Enter it hides the soft keyboard and returns true to
 * consume the key; any other key returns false, so the view handles it normally.
 */
package com.melmevio.ui.repayment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EnterKeyListener implements View.OnKeyListener
{
    EnterKeyListener(PaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        boolean result = false;

        // The event action is not checked, so both the down and the up event of one Enter press
        // reach this branch and are consumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER)
        {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            result = true;
        }

        return result;
    }

    final PaymentActivity activity;
}
