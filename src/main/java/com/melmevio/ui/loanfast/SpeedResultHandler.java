/*
 * Turns speed-mode result messages into UI actions on the fragment, and ignores them once the host
 * activity is finishing.
 */
package com.melmevio.ui.loanfast;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;

class SpeedResultHandler extends Handler {

    final SpeedModeFragment owner;

    SpeedResultHandler(SpeedModeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        // The early return keeps the handler from switching fragments or showing a dialog on a
        // closing activity.
        if (owner.mActivity.isFinishing()) {
            return;
        }

        super.handleMessage(msg);
        switch (msg.what) {
            // STATUS 0 moves on: SPEED_1 to ApplyRequest and SPEED_2 to LoanFastFragment2. Any
            // other status shows DESCMSG through showModeDialog, whose confirm button then opens
            // that mode's screen.
            case 1000:
                if (msg.getData().getString("MODENAME").equals("SPEED_1")) {
                    if (msg.getData().getInt("STATUS") == 0) {
                        owner.activity.onFragmentSwitch(owner, new ApplyRequest());
                        EventTracker.trackEvent(owner.getActivity(), "极速/预估方式-信用卡验证");
                    } else {
                        owner.showModeDialog(msg.getData().getString("DESCMSG"), "SPEED_1");
                    }
                } else if (msg.getData().getString("MODENAME").equals("SPEED_2")) {
                    if (msg.getData().getInt("STATUS") == 0) {
                        owner.activity.onFragmentSwitch(owner, new LoanFastFragment2());
                        EventTracker.trackEvent(owner.getActivity(), "极速/预估方式-信用卡验证");
                    } else {
                        owner.showModeDialog(msg.getData().getString("DESCMSG"), "SPEED_2");
                    }
                }
                break;

            // Failures only show ERRORMSG as a short toast, and the user stays on this fragment.
            case 1001:
                ToastUtil.showText(owner.getActivity(), msg.getData().getString("ERRORMSG"), Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }

    }
}
