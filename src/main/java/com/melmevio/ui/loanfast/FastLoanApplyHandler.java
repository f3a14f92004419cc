/*
 * Handles FastLoanBankCardFragment's result messages while the fragment is attached. It first ends
 * the loading state, then branches on msg.what to fill the bank spinner, toast the REQ_MSG text,
 * or switch fragments after a successful submit. For what 5 it acts on submitEmailInfo's flag.
 */
package com.melmevio.ui.loanfast;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melmevio.util.ToastUtil;

class FastLoanApplyHandler extends Handler {

    final FastLoanBankCardFragment owner;

    FastLoanApplyHandler(FastLoanBankCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are dropped once getActivity() returns null, so late results do not touch a
        // detached fragment.
        if (owner.getActivity() != null) {
            super.handleMessage(msg);
            // 结束loading
            owner.end();
            switch (msg.what) {
                case 1:
                    owner.setupBankSpinner();
                    break;
                case 2:
                case 4:
                    ToastUtil.showText(owner.mApplicationContext, msg.getData().getString("REQ_MSG"), Toast.LENGTH_SHORT);
                    break;
                case 3:
                    ToastUtil.showText(owner.mApplicationContext, "提交成功", Toast.LENGTH_SHORT);
                    // What 3 switches to the fragment built by createFragment with false.
                    owner.host.onFragmentSwitch(owner, FastLoanCreditLimitApplyActivity.createFragment(owner.mApplicationContext, false));
                    break;
                case 5:
                    // Flag 0 shows the success dialog, flag 3 shows a duplicate-email toast, and
                    // any other flag shows a dialog with the REQ_MSG text.
                    if (owner.submitEmailInfo.getFlag() == 0) {
                        owner.showSubmitSuccessDialog();
                    } else {
                        if (3 == owner.submitEmailInfo.getFlag()) {
                            ToastUtil.showText(owner.mApplicationContext, "该邮箱在示例平台系统有重复，请换一个邮箱!", Toast.LENGTH_LONG);
                        } else {
                            owner.showMessageDialog(msg.getData().getString("REQ_MSG"));
                        }
                    }
                    break;
                case 6:
                    ToastUtil.showText(owner.mApplicationContext, msg.getData().getString("REQ_MSG"), Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
        }
    }
}
