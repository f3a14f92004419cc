/*
 * Acts on the loan-status query result on the activity's handler. Message 1000 adds the entry
 * fragment chosen by the status code to the container. Message 1001 shows a failure toast and
 * closes the activity. Messages that arrive after the activity has started finishing are dropped.
 */
package com.melmevio.ui.applynormal;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.util.BothApplyStatusHelper;

class ApplyStatusHandler extends Handler {

    final NormalApplyActivity activity;

    ApplyStatusHandler(NormalApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (activity != null && !activity.isFinishing()) {
            // Hides the loading indicator for every message, known or not, before branching.
            activity.dismissLoading();
            switch (message.what) {
                case 1000:
                    activity.statusCode = BothApplyStatusHelper.getStateCode();
                    activity.fragmentManager = activity.getSupportFragmentManager();

                    // Status code 0 picks the application form fragment and any other value picks
                    // the entry fragment, each under its own tag.
                    if (activity.statusCode == 0) {
                        activity.currentFragment = new NormalApplyFragment();
                        // Allows state loss so the add does not throw if the activity's state was
                        // already saved when the reply arrived.
                        activity.fragmentManager.beginTransaction().add(R.id.container, activity.currentFragment, "tag_normal_apply").commitAllowingStateLoss();
                    } else {
                        activity.currentFragment = new NormalEntryFragment();
                        activity.fragmentManager.beginTransaction().add(R.id.container, activity.currentFragment, "tag_not_normal_apply").commitAllowingStateLoss();
                    }
                    break;
                case 1001:
                    Toast.makeText(activity, "获取借款状态失败！", Toast.LENGTH_LONG).show();
                    try {
                        // Blocks the handler's thread for 500 ms before the activity is finished.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
