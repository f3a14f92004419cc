package com.melmevio.ui.loanfast;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melmevio.R;
import com.melmevio.service.PhoneVerifyStatusService;
import com.melmevio.util.ToastUtil;

/**
 * Receives results for the phone login flow. what 1 reads phoneLogin and what 2 toasts REQ_MSG. 3
 * and 4 are check-code success and failure, 5 and 6 are send-code reply and failure, and 7 and 8
 * are find-password reply and failure.
 */
class FastPhoneHandler extends Handler
{
    final FastPhoneActivity activity;

    FastPhoneHandler(final FastPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Messages arriving after finish() are dropped so no dialog opens on a closing screen.
        // Every other message hides the loading view first.
        if (this.activity.isFinishing())
        {
            return;
        }
        this.activity.hideLoading();
        super.handleMessage(msg);
        switch (msg.what)
        {
        case 1:
            // With error 0, a non-empty taskId starts PhoneVerifyStatusService. An empty taskId
            // with flag 1 needs one more step, chosen by type. An empty taskId with any other flag
            // does nothing.
            if (this.activity.phoneLogin.getError() == 0)
            {
                if (TextUtils.isEmpty(this.activity.phoneLogin.getTaskId()))
                {
                    if (this.activity.phoneLogin.getFlag() == 1)
                    {
                        // The pending values are copied before a dialog opens, since the dialogs
                        // and later send-code and check-code requests read them.
                        this.activity.pendingPhone = this.activity.phoneLogin.getCheckCode();
                        this.activity.pendingTicket = this.activity.phoneLogin.getSid();
                        this.activity.pendingCode = this.activity.phoneLogin.getExtra();
                        // Type 1 opens the verify-code dialog and type 2 prompts the user to send
                        // an SMS; any other type opens the login-code dialog.
                        if (this.activity.phoneLogin.getType() == 1)
                        {
                            // Dialogs are created once and kept on the activity, so repeated
                            // replies reuse the same instance.
                            if (this.activity.verifyCodeDialog == null)
                            {
                                this.activity.verifyCodeDialog = MessageVerifyCodeDialog
                                    .create(this.activity, this.activity);
                            }
                            this.activity.verifyCodeDialog.show();
                        }
                        else if (this.activity.phoneLogin.getType() == 2)
                        {
                            this.activity.smsSender = this.activity.phoneLogin.getSendTo();
                            this.activity.smsBody = this.activity.phoneLogin.getSendContent();
                            this.activity.showSmsDialog();
                        }
                        else
                        {
                            if (this.activity.loginTask == null)
                            {
                                this.activity.loginTask = LoginCodeDialog.create(this.activity, this.activity,
                                        this.activity.pendingPhone, this.activity.pendingCode, true);
                            }
                            else
                            {
                                this.activity.loginTask.update(this.activity.pendingPhone, this.activity.pendingCode, true);
                            }
                            this.activity.loginTask.show();
                        }
                    }
                }
                else
                {
                    this.activity.setLoadingState(false, R.string.msg_load_test_understand);
                    this.activity.startService(PhoneVerifyStatusService.newIntent(this.activity.getApplicationContext(),
                            this.activity.deviceId, true));
                }
            }
            else if (this.activity.phoneLogin.getError() == 1001)
            {
                // The toast uses the application context, so it still shows after the activity
                // finishes.
                this.activity.finish();
                ToastUtil.showResource(this.activity.getApplicationContext(), R.string.msg_phone_not_auth_tips,
                        ToastUtil.DURATION_SHORT);
            }
            else if (this.activity.phoneLogin.getError() == 1007)
            {
                // 如果当前的号码所属地当前没有支持使用快速登录功能，则提示用户可以走正常流程
                this.activity
                        .showPhoneErrorHint(
                                this.activity,
                                "抱歉，极速模式业务还未对您的手机号所属地开放,您可进行普通模式申请",
                                "知道了");
            }
            else
            {
                ToastUtil.showText(this.activity.getApplicationContext(), "登录失败", ToastUtil.DURATION_SHORT);
            }
            break;
        case 2:
            // 登录失败msg
            this.activity.hideLoading();
            ToastUtil.showText(this.activity.getApplicationContext(), msg.getData().getString("REQ_MSG"),
                    ToastUtil.DURATION_SHORT);
            break;
        // Same type mapping as message 1. The verify-code dialog is first reset to its get-code
        // button, and the other dialog is closed before a new one opens.
        case 3:
            this.activity.pendingPhone = this.activity.checkCodeTask.getCheckCode();
            this.activity.pendingTicket = this.activity.checkCodeTask.getSid();
            this.activity.pendingCode = this.activity.checkCodeTask.getExtra();
            if (this.activity.checkCodeTask.getType() == 1)
            {
                if (this.activity.verifyCodeDialog == null)
                {
                    this.activity.verifyCodeDialog = MessageVerifyCodeDialog.create(this.activity, this.activity);
                }
                else
                {
                    this.activity.verifyCodeDialog.setButtonType(
                            MessageVerifyCodeDialog.MessageVerifyDialogButtonType.GET_VERIFY_CODE);
                }
                this.activity.verifyCodeDialog.show();
            }
            else if (this.activity.checkCodeTask.getType() == 2)
            {
                // The login-code dialog is closed first so only the SMS prompt is on screen.
                if (this.activity.loginTask != null)
                {
                    this.activity.loginTask.dismiss();
                }
                this.activity.smsSender = this.activity.checkCodeTask.getSendTo();
                this.activity.smsBody = this.activity.checkCodeTask.getSendContent();
                this.activity.showSmsDialog();
            }
            else
            {
                if (this.activity.verifyCodeDialog != null)
                {
                    this.activity.verifyCodeDialog.dismiss();
                }
                if (this.activity.loginTask == null)
                {
                    this.activity.loginTask = LoginCodeDialog.create(this.activity, this.activity,
                            this.activity.pendingPhone, this.activity.pendingCode, true);
                }
                else
                {
                    this.activity.loginTask.update(this.activity.pendingPhone, this.activity.pendingCode, true);
                }
                this.activity.loginTask.show();
            }
            break;
        case 4:
            // Both static dismissAll calls close every open dialog of that kind before the error
            // toast.
            MessageVerifyCodeDialog.dismissAll();
            LoginCodeDialog.dismissAll();
            // 登录失败msg
            ToastUtil.showText(this.activity.getApplicationContext(), msg.getData().getString("REQ_MSG"),
                    ToastUtil.DURATION_SHORT);
            break;
        case 5:
            // Mirrors message 1, but the type mapping differs: here type 0 opens the login-code
            // dialog, type 2 the SMS prompt, and any other type the verify-code dialog.
            if (this.activity.checkCodeTask.getError() == 0)
            {
                if (TextUtils.isEmpty(this.activity.checkCodeTask.getTaskId()))
                {
                    if (this.activity.checkCodeTask.getFlag() == 1)
                    {
                        this.activity.pendingPhone = this.activity.checkCodeTask.getCheckCode();
                        this.activity.pendingTicket = this.activity.checkCodeTask.getSid();
                        this.activity.pendingCode = this.activity.checkCodeTask.getExtra();
                        if (this.activity.checkCodeTask.getType() == 0)
                        {
                            if (this.activity.verifyCodeDialog != null)
                            {
                                this.activity.verifyCodeDialog.dismiss();
                            }
                            if (this.activity.loginTask == null)
                            {
                                this.activity.loginTask = LoginCodeDialog.create(this.activity, this.activity,
                                        this.activity.pendingPhone, this.activity.pendingCode, true);
                            }
                            else
                            {
                                this.activity.loginTask.update(this.activity.pendingPhone, this.activity.pendingCode, true);
                            }
                            this.activity.loginTask.show();
                        }
                        else if (this.activity.checkCodeTask.getType() == 2)
                        {
                            if (this.activity.loginTask != null)
                            {
                                this.activity.loginTask.dismiss();
                            }
                            this.activity.smsSender = this.activity.checkCodeTask.getSendTo();
                            this.activity.smsBody = this.activity.checkCodeTask.getSendContent();
                            this.activity.showSmsDialog();
                        }
                        else
                        {
                            if (this.activity.verifyCodeDialog == null)
                            {
                                this.activity.verifyCodeDialog = MessageVerifyCodeDialog
                                    .create(this.activity, this.activity);
                            }
                            else
                            {
                                this.activity.verifyCodeDialog.setButtonType(
                                        MessageVerifyCodeDialog.MessageVerifyDialogButtonType.GET_VERIFY_CODE);
                            }
                            this.activity.verifyCodeDialog.show();
                        }
                    }
                }
                else
                {
                    this.activity.setLoadingState(false, R.string.msg_load_test_understand);
                    this.activity.startService(PhoneVerifyStatusService.newIntent(this.activity.getApplicationContext(),
                            this.activity.deviceId, true));
                }
            }
            else if (this.activity.checkCodeTask.getError() == 1002 || this.activity.checkCodeTask.getError() == 1003)
            {
                ToastUtil.showResource(this.activity, R.string.msg_code_error_tips, ToastUtil.DURATION_SHORT);
            }
            else
            {
                ToastUtil.showText(this.activity.getApplicationContext(), "登录失败", ToastUtil.DURATION_SHORT);
            }
            break;
        case 6:
            ToastUtil.showText(this.activity.getApplicationContext(), msg.getData().getString("REQ_MSG"),
                    ToastUtil.DURATION_SHORT);
            break;
        case 7:
            // A successful reply without data shows nothing.
            if (this.activity.findPasswordTask != null)
            {
                this.activity.showFindPasswordHint(
                        this.activity,
                        this.activity.findPasswordTask.getType(),
                        this.activity.findPasswordTask.getMessageContent());
            }
            break;
        case 8:
            ToastUtil.showText(this.activity.getApplicationContext(), msg.getData().getString("REQ_MSG"),
                    ToastUtil.DURATION_SHORT);
            break;
        default:
            break;
        }
    }
}
