/*
 * Dispatches results posted from worker threads for ApplyRequest on the handler's thread. The
 * numbers match what the callbacks post: EmailCodeSendCallback sends 3 and 4,
 * EmailCodeVerifyCallback sends 5 and 6, and LoanApplyCallback sends 7 and 2. Odd numbers 1, 3 and
 * 5 start the email login status service. Even numbers 2, 4 and 6 end the progress display and
 * report the error. Message 7 moves the flow to the next fragment.
 */
package com.melmevio.ui.loanfast;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.service.EmailLoginStatusService;
import com.melmevio.util.ToastUtil;

class FastApplyHandler extends Handler {

    final ApplyRequest fragment;

    FastApplyHandler(ApplyRequest fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the fragment has left its activity are dropped, so the
        // fragment is never asked to show UI or start services without one.
        if (fragment.getActivity() == null) {
            return;
        }

        super.handleMessage(msg);

        switch (msg.what) {

            case 1: {
                // The service is given the stored user id, the email key and the fragment's
                // emailLoginExtra, all read at handling time.
                Intent test = EmailLoginStatusService.newIntent(
                        fragment.mApplicationContext,
                        ApplyNavigator.getAsuId(fragment.mApplicationContext),
                        ApplyNavigator.getEmailKey(fragment.mApplicationContext), fragment.emailLoginExtra);
                fragment.mActivity.startService(test);
                break;
            }

            case 2: {
                fragment.end();
                int requestStatus = msg.getData().getInt("REQ_STATUS");
                String requestMsg = msg.getData().getString("REQ_MSG");
                // Status 2009 is passed to handleStatusError and flags the credit-limit screen to
                // refresh. Any other status, for example 500, only toasts REQ_MSG.
                if (requestStatus == 2009) {
                    fragment.handleStatusError(requestMsg);
                    FastLoanCreditLimitApplyActivity
                            .setNeedRefresh(true);
                } else {
                    ToastUtil.showText(fragment.mApplicationContext,
                            requestMsg, Toast.LENGTH_SHORT);
                }
                break;
            }

            case 3: {
                Intent test = EmailLoginStatusService.newIntent(
                        fragment.mApplicationContext,
                        ApplyNavigator.getAsuId(fragment.mApplicationContext),
                        ApplyNavigator.getEmailKey(fragment.mApplicationContext), fragment.emailLoginExtra);
                fragment.mActivity.startService(test);
                break;
            }

            case 4: {
                fragment.end();
                int requestStatus = msg.getData().getInt("REQ_STATUS");
                String requestMsg = msg.getData().getString("REQ_MSG");
                if (requestStatus == 2009) {
                    fragment.handleStatusError(requestMsg);
                    FastLoanCreditLimitApplyActivity
                            .setNeedRefresh(true);
                } else {
                    ToastUtil.showText(fragment.mApplicationContext,
                            requestMsg, Toast.LENGTH_SHORT);
                }
                break;
            }

            case 5: {
                Intent test = EmailLoginStatusService.newIntent(
                        fragment.mApplicationContext,
                        ApplyNavigator.getAsuId(fragment.mApplicationContext),
                        ApplyNavigator.getEmailKey(fragment.mApplicationContext), fragment.emailLoginExtra);
                fragment.mActivity.startService(test);
                break;
            }
            case 6: {
                // Same error path as messages 2 and 4, here after a failed verification.
                fragment.end();
                int requestStatus = msg.getData().getInt("REQ_STATUS");
                String requestMsg = msg.getData().getString("REQ_MSG");
                if (requestStatus == 2009) {
                    fragment.handleStatusError(requestMsg);
                    FastLoanCreditLimitApplyActivity
                            .setNeedRefresh(true);
                } else {
                    ToastUtil.showText(fragment.mApplicationContext,
                            requestMsg, Toast.LENGTH_SHORT);
                }
                break;
            }

            case 7: {
                // Hands control to the activity's switch callback, with a new LoanFastFragment2 as
                // the next page.
                fragment.switchCallback.onFragmentSwitch(fragment, new LoanFastFragment2());
                break;
            }

            case 8: {
                fragment.end();
                // Message 8 reads its own keys, STATUS and DESCMSG, not REQ_STATUS and REQ_MSG. A
                // STATUS of 0 counts as a passed check.
                if (msg.getData().getInt("STATUS") == 0) {
                    fragment.onCheckSuccess();
                } else {
                    fragment.showDescMessage(msg.getData().getString("DESCMSG"));
                }
                break;
            }
            case 9: {
                // Message 9 only ends the progress display and toasts REQ_MSG, with no 2009 check.
                fragment.end();
                ToastUtil.showText(fragment.getActivity(), msg.getData()
                        .getString("REQ_MSG"), Toast.LENGTH_SHORT);
                break;
            }

            default: {
                break;
            }
        }
    }
}
