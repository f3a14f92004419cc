/*
 * Shows an image captcha during an email login step and submits the typed code on a background
 * thread. start passes asUid, emailKey and the captcha image string as extras. setView loads them
 * and draws the image with stringToBitmap. Tapping next trims the input and calls submitCode,
 * which checks the submitting flag and the network, then starts EmailVerifyCodeTask behind a
 * progress dialog. onCodeResult clears the flag; for error codes 4 and 5 it swaps in a new captcha
 * and keeps the screen open. Any other code, and every other listener callback, finishes the
 * activity. The instance is registered in ActivityRegistry from onCreate until onDestroy.
 */
package com.melmevio.ui.fastloan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.melmevio.R;
import com.melmevio.entity.EmailValidCode;
import com.melmevio.listener.ResultListener;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.ActivityRegistry;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.ToastUtil;

public class EmailVerifyCodeAvtivity extends BasicActivity implements View.OnClickListener, ResultListener {
    private EditText codeInput;
    private Button confirmButton;
    private ImageView captchaImage;

    EmailVerifyCodePresenter presenter;

    private static final String ASUID_EXTRA_KEY = "EXTRA_AS_UID";
    private static final String EMAIL_KEY_EXTRA = "EXTRA_EMAIL_KEY";
    /**
     * The captcha arrives as a string and is turned into a Bitmap by stringToBitmap whenever it is
     * drawn.
     */
    private static final String IMAGE_CODE_EXTRA = "EXTRA_IMAGE_CODE";

    String asUid;
    String emailKey;
    private String imageCode;

    EmailValidCode validCode;
    String verifyCode;

    private static final String RESULT_KEY = "RESULT";
    private static final int RESULT_CODE = 0;

    /**
     * Set true before the task starts and cleared at the top of onCodeResult; while it is true,
     * taps on next do nothing.
     */
    boolean submitting = false;
    final Object submitLock = new Object();

    public static void start(Activity activity, String asUid, String emailKey, String imageCode) {
        Intent intent = new Intent(activity, EmailVerifyCodeAvtivity.class);
        intent.putExtra(ASUID_EXTRA_KEY, asUid);
        intent.putExtra(EMAIL_KEY_EXTRA, emailKey);
        intent.putExtra(IMAGE_CODE_EXTRA, imageCode);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new EmailVerifyCodePresenter(this, this);
        ActivityRegistry.register(EmailVerifyCodeAvtivity.class.getName(), this);
    }

    /**
     * Reads all three extras from the current Intent; setView and onNewIntent both call it, so the
     * fields follow the latest Intent.
     */
    private void loadExtras() {
        asUid = this.getIntent().getStringExtra(ASUID_EXTRA_KEY);
        emailKey = this.getIntent().getStringExtra(EMAIL_KEY_EXTRA);
        imageCode = this.getIntent().getStringExtra(IMAGE_CODE_EXTRA);
    }

    @Override
    protected void findView() {
        codeInput = (EditText) findViewById(R.id.et_verify_code);
        confirmButton = (Button) findViewById(R.id.btn_next);
        captchaImage = (ImageView) findViewById(R.id.iv_captcha_image);
    }

    @Override
    public void finish() {
        super.finish();
        DialogUtil.dismissProgress();
        UiUtil.pushRightTransition(this);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void initView() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                verifyCode = codeInput.getText().toString();
                if (verifyCode != null) {
                    // Trimming first means whitespace-only input shows the empty-code toast
                    // instead of being sent.
                    verifyCode = verifyCode.trim();
                    if (TextUtils.isEmpty(verifyCode)) {
                        ToastUtil.showText(this, "验证码不能为空", 0);
                    } else {
                        submitCode();
                    }
                } else {
                    ToastUtil.showText(this, "验证码不能为空", 0);
                }
                break;

            default:
                break;
        }
    }

    private void submitCode() {
        if (submitting) {
            return;
        }
        // When offline, the method returns without setting submitting, so the user can retry.
        if (!NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
            ToastUtil.showResource(this.getApplicationContext(), R.string.warn_network_disconnection, ToastUtil.DURATION_SHORT);
            return;
        } else {
            synchronized (submitLock) {
                submitting = true;
            }
            // The dialog is closed either by the retry branch of onCodeResult or by finish.
            DialogUtil.showProgress(this, R.string.loading, true);
            new Thread(new EmailVerifyCodeTask(this)).start();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Only the fields change here; the ImageView keeps the old bitmap until onCodeResult or
        // setView draws again.
        this.loadExtras();
    }

    @Override
    protected void setView() {
        loadExtras();
        setTitle("图片验证");
        // Relies on captchaImage from findView and on imageCode loaded by loadExtras just above.
        captchaImage.setImageBitmap(stringToBitmap(imageCode));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.unregister(EmailVerifyCodeAvtivity.class.getName());
    }

    @Override
    public void onEvent(int event) {
        finish();
    }

    @Override
    public void onCodeResult(int errorcode, String imageTempCode, String message) {
        // Cleared before the switch so that, whichever branch runs, a later tap can submit again.
        synchronized (submitLock) {
            submitting = false;
        }
        switch (errorcode) {
            // 验证码错误，重新获取验证码
            case 4:
            // Codes 4 and 5 share one branch. The second argument is used as the new image string
            // and the third as the dialog text, so the user can retry against a fresh captcha.
            case 5:
                this.imageCode = imageTempCode;
                captchaImage.setImageBitmap(stringToBitmap(imageCode));
                DialogUtil.dismissProgress();
                showTipsDialog("提示", message, "好的");
                break;
            // Any other code closes the screen, and finish also dismisses the progress dialog.
            default:
                finish();
                break;
        }

    }

    @Override
    public void onResult(int resultCode, String resultMessage) {
        finish();
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onFailure(int resultCode, String resultMessage) {
        finish();
    }

    @Override
    public void onError(int resultCode, String resultMessage) {
        finish();
    }
}
