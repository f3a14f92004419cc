/*
 * Timer task that, on each tick, hands a CountdownUpdater to the question activity's UI thread,
 * because the timer runs on its own thread and must not touch views.
 */
package com.melmevio.ui.hpf;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final HPFCreditReportQuestionActivity activity;

    CountdownTask(final HPFCreditReportQuestionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // notifies the user interface thread
        activity.runOnUiThread(new CountdownUpdater(this));
    }
}
