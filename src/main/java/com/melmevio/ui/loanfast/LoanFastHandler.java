/*
 * Main-thread handler for LoanFastFragment2 that turns messages from the request tasks and
 * callbacks into UI actions. Messages are dropped once the activity is finishing, and every code
 * except 17 first calls end(). Code 7 switches to ApplyRequest. Code 8 either starts the apply
 * flow or shows the DESCMSG text, depending on STATUS. Code 17 updates the message, 1 continues
 * the apply flow, 2 shows a dialog or a toast, and 9 shows the error as a toast.
 */
package com.melmevio.ui.loanfast;

import android.os.Handler;
import android.os.Message;

import com.melmevio.util.ToastUtil;

/**
 * 消息处理器 LoanFastHandler
 */
class LoanFastHandler extends Handler {
    final LoanFastFragment2 fragment;

    LoanFastHandler(LoanFastFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
          /*activity已经不能用了*/
        if (fragment.mActivity.isFinishing()) {
            return;
        }
        // Code 17 only updates the message text, so end() is not called for it.
        if (msg.what != 17) {
            fragment.end();
        }
        super.handleMessage(msg);
        switch (msg.what) {
            /*申请流程相关*/
            case 7:
                //切换页面
                fragment.switchCallback.onFragmentSwitch(fragment, new ApplyRequest());
                break;
            case 8:
                if (msg.getData().getInt("STATUS") == 0) {
                    fragment.startApply();
                } else {
                    /*显示申请无法处理的状态*/
                    fragment.showStopServiceMessage(msg.getData().getString("DESCMSG"));
                }
                break;
            case 17:
                fragment.setMsg(msg.getData().getString("REQ_MSG"));
                break;
            case 1:
                fragment.continueApply();
                break;
            case 2: /*网络请求或者数据返回过程中发生错误*/
            {
                fragment.end();
                int mReqStatus = msg.getData().getInt("REQ_STATUS");
                String failureMsg = msg.getData().getString("REQ_MSG");
                // A REQ_STATUS of 2009 shows the credit limit dialog and marks
                // FastLoanCreditLimitApplyActivity to refresh; any other status only shows REQ_MSG
                // as a toast.
                if (mReqStatus == 2009) {
                    fragment.showCreditLimitDialog(failureMsg);
                    FastLoanCreditLimitApplyActivity.setNeedRefresh(true);
                } else {
                    ToastUtil.showText(fragment.mApplicationContext, failureMsg, 0);
                }
                break;
            }
            case 9: { /*请求返回错误*/
                ToastUtil.showText(fragment.getActivity(), msg.getData().getString("REQ_MSG"), 0);
                break;
            }
            default:
                break;
        }
    }
}
