/*
 * Dispatches results of FastCardActivity's background tasks on the handler's thread. Code 1 reads
 * idCardVerifyData: a bound identity gets a notice dialog; otherwise the flow opens the returned
 * auth URL in WebActivity, or with no URL broadcasts success and finishes. Code 2 toasts REQ_MSG.
 * Codes 20000 and 20001 both mean the user-info request is done, and 20002 means the card-times
 * request is done.
 */
package com.melmevio.ui.loanfast;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melmevio.ui.WebActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.ToastUtil;

/**
 * 极速贷银行卡handler
 */
class FastCardHandler extends Handler {

    final FastCardActivity activity;

    FastCardHandler(FastCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Results that arrive while the activity is finishing are ignored, so no dialog opens on a
        // closing window.
        if (activity.isFinishing()) {
            return;
        }

        super.handleMessage(msg);
        switch (msg.what) {
            case 1://身份证验证
                //已绑定的
                if (activity.idCardVerifyData.getRepeatFlag() != 0) {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.show(activity);
                    dialog.titleView.setText("身份被绑定");
                    String message = "抱歉，您的身份已在其它示例金融账号上进行过身份绑定，详情请登录示例金融官网或咨询客服。";
                    dialog.messageText.setText(message);
                    dialog.getConfirmButton().setText("知道了");
                    dialog.getConfirmButton().setOnClickListener(new RecheckDialogConfirmListener(this, dialog));
                } else {//未绑定的
                    if (activity.idCardVerifyData.getAuthUrl() != null) {
                        WebActivity.start(activity, activity.idCardVerifyData.getAuthUrl(), false);
                    } else {
                        // Without an auth URL the check ends here: receivers of this action are
                        // notified and the screen closes.
                        activity.sendBroadcast(new Intent("com.melmevio.ui.loanfast.fastCard.sucess"));
                        activity.finish();
                    }
                }
                break;
            case 2://错误处理
                String message = msg.getData().getString("REQ_MSG");
                ToastUtil.showText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT);
                break;
            case 20000:
            case 20001:
                activity.onUserInfoLoaded();
                break;
            case 20002:
                activity.onCardTimesLoaded();
                break;
        }
    }
}
