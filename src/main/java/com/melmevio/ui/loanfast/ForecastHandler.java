/*
 * Runs on the thread that created it and reacts to any result message from ForecastCallback or
 * ForecastRequestTask by speeding up the step animation. msg.what is not read, so success, error
 * and exception messages are all handled the same way.
 */
package com.melmevio.ui.loanfast;

import android.os.Handler;
import android.os.Message;

import com.melmevio.util.LogUtil;

class ForecastHandler extends Handler {
    static final int ERROR_APP = 629145;
    static final int STATUS_SUCCESS = 1;
    private final FastLoanForecastFragment fragment;

    ForecastHandler(FastLoanForecastFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // Once the result is in, the running step is restarted from its current progress and the remaining steps are shortened.
    @Override
    public void handleMessage(Message msg) {
        // Drops the message once the fragment is detached, since the timers work on its views and
        // its activity.
        if(fragment.getActivity() == null){
            return;
        }
        super.handleMessage(msg);
        if (!fragment.firstStepFinished) {
            fragment.firstStepTimer.restart(fragment.progressBar.getProgress());
            // Steps that have not started get resetDuration, e.g. 2000 ms each instead of 20000,
            // so a result that arrives during step one ends the animation about 4 s after step one
            // does.
            fragment.secondStepDuration = fragment.resetDuration;
            fragment.thirdStepDuration = fragment.resetDuration;
            LogUtil.logTagged("FastLoanForecastFragment", "第一步动画未结束 结果出来");
        } else if (!fragment.secondStepFinished) {
            LogUtil.logTagged("FastLoanForecastFragment", "第二步动画未结束 结果出来");
            fragment.secondStepTimer.restart(fragment.progressBar.getProgress());
            fragment.thirdStepDuration = fragment.resetDuration;
        } else if (!fragment.thirdStepFinished) {
            fragment.thirdStepTimer.restart(fragment.progressBar.getProgress());
            LogUtil.logTagged("FastLoanForecastFragment", "第三步动画未结束 结果出来");
        }
    }
}
