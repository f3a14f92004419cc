package com.melmevio.ui.loanfast;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melmevio.R;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.ToastUtil;

/**
 * Results of the contract e-mail page: 1 fills the address on file, 3 is the submit result (flag
 * 0 is success), 4 shows the authorisation letter, 2 and 5 errors.
 */
class EmailHandler extends Handler {
    final EmailFragment fragment;

    EmailHandler(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.end();
        switch (msg.what) {
            case 1:
                if (fragment.emailData != null && !TextUtils.isEmpty(fragment.emailData.getEmail())) {
                    fragment.emailInput.setText(fragment.emailData.getEmail());
                }
                break;
            case 3:
                if (fragment.emailSubmit != null && fragment.emailSubmit.getFlag() == 0) {
                    fragment.showSubmitSuccess();
                } else if (fragment.emailSubmit != null && fragment.emailSubmit.getFlag() == 3) {
                    ToastUtil.showText(fragment.mApplicationContext, "该邮箱在示例平台系统有重复，请换一个邮箱!", ToastUtil.DURATION_LONG);
                } else {
                    fragment.showEmailResult(msg.getData().getString("REQ_MSG"));
                }
                break;
            case 4:
                final CommonDialog dialog = CommonDialog.newInstance();
                dialog.show(fragment.getActivity());
                dialog.titleView.setText("授权书");
                dialog.messageText.setText(R.string.fast_auth_letter);
                dialog.getConfirmButton().setText("我知道了");
                dialog.getConfirmButton().setOnClickListener(new EmailConfirmCancelListener(fragment, dialog));
                break;
            case 2:
            case 5:
                ToastUtil.showText(fragment.mApplicationContext, msg.getData().getString("REQ_MSG"), ToastUtil.DURATION_SHORT);
                break;
            default:
                break;
        }
    }
}
