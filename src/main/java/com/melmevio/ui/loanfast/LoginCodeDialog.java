package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image code dialog: shows the code picture (Base64) for the given phone, sends the typed code, or
 * asks for a new picture.
 */
public class LoginCodeDialog extends Dialog implements View.OnClickListener {
    private static final List<LoginCodeDialog> shown = new ArrayList<LoginCodeDialog>();
    private final LoanFastCallback callback;
    private final ImageView codeImage;
    private final TextView phoneText;
    private final EditText codeInput;

    public static LoginCodeDialog create(Activity activity, LoanFastCallback callback, String phone, String imageCode,
                                         boolean cancelable) {
        LoginCodeDialog dialog = new LoginCodeDialog(activity, callback);
        dialog.update(phone, imageCode, cancelable);
        return dialog;
    }

    private LoginCodeDialog(Activity activity, LoanFastCallback callback) {
        super(activity);
        this.callback = callback;
        setContentView(R.layout.dialog_login);
        phoneText = (TextView) findViewById(R.id.login_code_phone);
        codeImage = (ImageView) findViewById(R.id.login_code_image);
        codeInput = (EditText) findViewById(R.id.login_code_input);
        findViewById(R.id.login_code_confirm).setOnClickListener(this);
        codeImage.setOnClickListener(this);
    }

    public void update(String phone, String imageCode, boolean cancelable) {
        phoneText.setText(phone);
        codeInput.setText("");
        try {
            byte[] bytes = Base64.decode(imageCode == null ? "" : imageCode, Base64.DEFAULT);
            codeImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } catch (RuntimeException e) {
            codeImage.setImageBitmap(null);
        }
        setCancelable(cancelable);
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
        List<LoginCodeDialog> all;
        synchronized (shown) {
            all = new ArrayList<LoginCodeDialog>(shown);
        }
        for (LoginCodeDialog dialog : all) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_code_image) {
            callback.onResend();
        } else {
            String code = codeInput.getText().toString().trim();
            if (!TextUtils.isEmpty(code)) {
                dismiss();
                callback.onCodeVerified(code);
            }
        }
    }
}
