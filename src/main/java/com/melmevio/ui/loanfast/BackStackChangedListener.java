/*
 * Logs the fast-loan activity's fragment back-stack entry count each time that back stack changes,
 * reading the count through the activity's fragmentManager field.
 */
package com.melmevio.ui.loanfast;

import android.support.v4.app.FragmentManager;

import com.melmevio.util.LogUtil;

class BackStackChangedListener implements FragmentManager.OnBackStackChangedListener {

    final FastLoanCreditLimitApplyActivity activity;

    BackStackChangedListener(FastLoanCreditLimitApplyActivity activity) {
        this.activity = activity;
    }

    /**
     * Called whenever the contents of the back stack change.
     */
    @Override
    public void onBackStackChanged() {
        // The count is read after the change, so it gives the stack's new depth.
        int size = activity.fragmentManager.getBackStackEntryCount();

        LogUtil.logError("FramgmentTest", "fm.getBackStackEntryCount() = " + size);
    }
}
