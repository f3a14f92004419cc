/*
 * Drives the last step and, when it finishes, leaves the screen according to the fragment's
 * status. On success it calls showResult; on an error response it opens a LoanFastFragment or the
 * credit limit apply fragment. On an exception, or when no result has arrived, it opens the credit
 * limit apply fragment with true.
 */
package com.melmevio.ui.loanfast;

import android.widget.Toast;

import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.util.CountDownTimer;
import com.melmevio.util.ToastUtil;

class ThirdStepTimer extends CountDownTimer{
    final FastLoanForecastFragment fragment;
    ThirdStepTimer(FastLoanForecastFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.statusText.setText("正在综合评估...");
        fragment.progressBar.setProgress(fragment.thirdStepDuration - millisUntilFinished, null);
    }

    @Override
    public void onFinish2() {
        fragment.thirdStepFinished = true;
        fragment.thirdStepTimer.cancel();
        fragment.progressBar.setProgress(fragment.thirdStepDuration, "综合评估完成");
        // Status is still 0 here if the request never returned or was never sent, and that case
        // reaches the default branch.
        switch (fragment.status) {
            case 1: {
                fragment.showResult();
            }
            break;
            case 2: {
                // Code 4001 opens LoanFastFragment type 3, and codes 4102 and 4103 open type 5,
                // each with the server message; any other code first shows the message as a toast.
                if (fragment.errorCode == 4001) {
                    LoanFastFragment forecastResultFragment = LoanFastFragment.newInstance(3, fragment.errorMessage, ApplyNavigator.getLimitStyle(fragment.mApplicationContext));
                    fragment.navigator.onFragmentSwitch(fragment, forecastResultFragment);
                } else if (fragment.errorCode == 4102 || fragment.errorCode == 4103) {
                    LoanFastFragment forecastResultFragment = LoanFastFragment.newInstance(5, fragment.errorMessage, ApplyNavigator.getLimitStyle(fragment.mApplicationContext));
                    fragment.navigator.onFragmentSwitch(fragment, forecastResultFragment);
                } else {
                    ToastUtil.showText(fragment.mApplicationContext, fragment.errorMessage, Toast.LENGTH_SHORT);
                    fragment.navigator.onFragmentSwitch(fragment, FastLoanCreditLimitApplyActivity.createFragment(fragment.mApplicationContext, true));
                }
            }
            break;
            case ForecastHandler.ERROR_APP:
                fragment.navigator.onFragmentSwitch(fragment, FastLoanCreditLimitApplyActivity.createFragment(fragment.mApplicationContext, true));
                break;
            default:
                fragment.navigator.onFragmentSwitch(fragment, FastLoanCreditLimitApplyActivity.createFragment(fragment.mApplicationContext, true));
                break;
        }
    }

}
