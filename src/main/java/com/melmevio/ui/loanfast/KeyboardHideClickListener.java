/*
 * Click handler that hides the soft keyboard when some view in the activity has focus, then calls
 * the activity's submit in either case.
 */
package com.melmevio.ui.loanfast;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 收起键盘并提交
 */
class KeyboardHideClickListener implements View.OnClickListener {

    final FastLoanCreditLimitApplyActivity activity;

    KeyboardHideClickListener(FastLoanCreditLimitApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no focused view the hide call is skipped, but submit still runs.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        activity.submit();
    }
}
