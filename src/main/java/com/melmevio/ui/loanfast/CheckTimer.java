package com.melmevio.ui.loanfast;

import android.text.TextUtils;

import com.melmevio.entity.TaobaoTaskStatus;
import com.melmevio.util.CountDownTimer;
import com.melmevio.util.ToastUtil;

/**
 * Second phase of the Taobao check's progress. When it ends the result shows: result 1 passed the
 * check and the page closes; any other result, or none yet, shows why in a dialog.
 */
class CheckTimer extends CountDownTimer {
    final FastTaobaoActivity activity;

    CheckTimer(FastTaobaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.progressBar.setProgress(activity.checkTimeout - millisUntilFinished, "正在解析数据...");
    }

    @Override
    public void onFinish2() {
        activity.checkDone = true;
        TaobaoTaskStatus status = activity.taskStatus;
        if (status != null && status.getResult() == 1) {
            ToastUtil.showText(activity.getApplicationContext(), "电商信息验证成功", ToastUtil.DURATION_SHORT);
            activity.finish();
        } else {
            activity.showLoadingView();
            activity.showMessageDialog(status == null ? "验证超时，请重试" : TextUtils.isEmpty(status.getFlowStatusMsg())
                    ? "电商信息验证未通过" : status.getFlowStatusMsg());
        }
    }
}
