/*
 * Timer task for FastCreditReportQuestionActivity. TimerTask runs on the timer's thread, so each
 * run hands the view update to the UI thread through CountdownTickRunnable.
 */
package com.melmevio.ui.loanfast;

import java.util.TimerTask;

class CountdownTimerTask
        extends TimerTask {
    final FastCreditReportQuestionActivity activity;

    CountdownTimerTask(FastCreditReportQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new CountdownTickRunnable(this));
    }
}
