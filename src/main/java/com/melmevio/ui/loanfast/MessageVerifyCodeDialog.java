package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * SMS code dialog of the carrier check. GET_VERIFY_CODE: the code sent to the phone is typed and
 * submitted; SEND_MSG_TO_SERVER: the user sent the SMS the carrier asked for and confirms it.
 * "重新获取" asks for a new code.
 */
public class MessageVerifyCodeDialog extends Dialog implements View.OnClickListener {

    public enum MessageVerifyDialogButtonType {
        GET_VERIFY_CODE, SEND_MSG_TO_SERVER
    }

    private static final List<MessageVerifyCodeDialog> shown = new ArrayList<MessageVerifyCodeDialog>();
    private final VerifyCallback callback;
    private final EditText codeInput;
    private final Button confirmButton;
    private MessageVerifyDialogButtonType buttonType = MessageVerifyDialogButtonType.GET_VERIFY_CODE;

    public static MessageVerifyCodeDialog create(Activity activity, VerifyCallback callback) {
        return new MessageVerifyCodeDialog(activity, callback);
    }

    public static MessageVerifyCodeDialog newInstance(Activity activity, VerifyCallback callback) {
        return create(activity, callback);
    }

    private MessageVerifyCodeDialog(Activity activity, VerifyCallback callback) {
        super(activity);
        this.callback = callback;
        setContentView(R.layout.message_verify_dialog);
        codeInput = (EditText) findViewById(R.id.message_verify_code);
        confirmButton = (Button) findViewById(R.id.message_verify_confirm);
        TextView resend = (TextView) findViewById(R.id.message_verify_resend);
        confirmButton.setOnClickListener(this);
        resend.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setButtonType(buttonType);
    }

    public void setButtonType(MessageVerifyDialogButtonType type) {
        buttonType = type;
        confirmButton.setText(type == MessageVerifyDialogButtonType.SEND_MSG_TO_SERVER ? "我已发送短信" : "提交");
        codeInput.setVisibility(type == MessageVerifyDialogButtonType.SEND_MSG_TO_SERVER ? View.GONE : View.VISIBLE);
    }

    public MessageVerifyDialogButtonType getButtonType() {
        return buttonType;
    }

    @Override
    public void show() {
        super.show();
        synchronized (shown) {
            shown.add(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        synchronized (shown) {
            shown.remove(this);
        }
    }

    public static void dismissAll() {
        List<MessageVerifyCodeDialog> all;
        synchronized (shown) {
            all = new ArrayList<MessageVerifyCodeDialog>(shown);
        }
        for (MessageVerifyCodeDialog dialog : all) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.message_verify_resend) {
            callback.onPollRequested();
        } else if (buttonType == MessageVerifyDialogButtonType.SEND_MSG_TO_SERVER) {
            callback.onVerifyDialogConfirmed();
        } else {
            String code = codeInput.getText().toString().trim();
            if (!TextUtils.isEmpty(code)) {
                codeInput.setText("");
                callback.onVerifyCodeSubmitted(code);
            }
        }
    }
}
