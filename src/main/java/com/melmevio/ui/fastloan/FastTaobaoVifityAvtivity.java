/*
 * Image-check screen: the caller passes sid, description and an encoded image string as extras,
 * readExtras copies them into fields, and showCaptcha draws the bitmap and the tip from those
 * fields. The submit button sends the trimmed code and the refresh button asks for a new image,
 * each on a worker thread guarded by one shared requesting flag. When a new intent arrives, the
 * fields are replaced and the screen is redrawn, so a new image can reach a screen that is already
 * open.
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
import android.widget.TextView;

import com.melmevio.core.config.AppConfig;
import com.melmevio.entity.TaobaoCheckCode;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.ToastUtil;

public class FastTaobaoVifityAvtivity extends BasicActivity implements
        View.OnClickListener {

    protected static final int RESULT_RETRY = 3;
    protected static final int RESULT_FAILED = 4;

    private static final String SID_EXTRA_KEY = "EXTRA_SID";
    /**
     * Only this screen uses this key; the phone screens pass just sid and description.
     */
    private static final String IMAGE_CODE_EXTRA_KEY = "EXTRA_IMAGE_CODE";
    private static final String DESCRIPTION_EXTRA_KEY = "EXTRA_DESCRIPTION";

    TaobaoCaptchaPresenter presenter;

    private EditText codeInput;
    private TextView tipView;
    private Button submitButton;
    private ImageView captchaImage;
    private View refreshButton;

    String code;

    String sid;
    /**
     * The string that stringToBitmap turns into the bitmap shown in captchaImage; replaced on
     * every new intent.
     */
    String imageCode;
    String deviceId;
    TaobaoCheckCode checkCode;
    String description;

    /**
     * Raised by submitCode and refreshCaptcha before their threads start and never cleared in this
     * class, so while it is set, taps on either button are ignored.
     */
    boolean requesting = false;
    final Object requestLock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new TaobaoCaptchaPresenter(this, this);
        deviceId = AppConfig.getDeviceId(getApplicationContext());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The fields are updated and the image and tip on screen are redrawn from them.
        readExtras(intent);
        showCaptcha();
    }

    @Override
    protected int getLayoutResID() {
        return 2130903091;
    }

    @Override
    protected void findView() {
        codeInput = (EditText) findViewById(2131099776);
        tipView = (TextView) findViewById(2131099868);
        submitButton = (Button) findViewById(2131099773);
        captchaImage = (ImageView) findViewById(2131099775);
        refreshButton = findViewById(2131099774);
    }

    @Override
    protected void initView() {
        submitButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        // The extras must be read before showCaptcha, because showCaptcha draws only from the
        // fields.
        readExtras(getIntent());

        setTitle("图片验证");

        showCaptcha();
    }

    @Override
    public void onClick(View v) {
        // The refresh button needs no input; submit first rejects input that trims to empty, so no
        // request starts in that case.
        switch (v.getId()) {
        case 2131099774:
            refreshCaptcha();
            break;
        case 2131099773:
            code = codeInput.getText().toString().trim();

            if (TextUtils.isEmpty(code)) {
                ToastUtil.showText(this, "验证码不能为空", 0);

            } else {
                submitCode();
            }
            break;
        }
    }

    /**
     * CaptchaSubmitTask gets only the activity, so the typed code reaches it through the
     * package-visible code field set in onClick.
     */
    private void submitCode() {
        if (requesting) {
            return;
        }

        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

            synchronized (requestLock) {
                requesting = true;
            }

            DialogUtil.showProgress(this, 2131296430, true);

            new Thread(new CaptchaSubmitTask(this)).start();
        } else {
            ToastUtil.showResource(getApplicationContext(), 2131296476,
                    ToastUtil.DURATION_SHORT);
        }
    }

    /**
     * Uses the same guard and network check as submitCode, so a refresh cannot start while a
     * submit is pending.
     */
    private void refreshCaptcha() {
        if (requesting) {
            return;
        }

        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

            synchronized (requestLock) {
                requesting = true;
            }

            DialogUtil.showProgress(this, 2131296430, true);

            new Thread(new CaptchaRefreshTask(this)).start();
        } else {
            ToastUtil.showResource(getApplicationContext(), 2131296476,
                    ToastUtil.DURATION_SHORT);
        }
    }

    /**
     * Writes all three extras under the keys readExtras reads; when an open instance receives the
     * intent through onNewIntent, it is redrawn with the new values.
     */
    public static void start(Activity from, String sid, String description, String imageCode) {
        Intent intent = new Intent(from, FastTaobaoVifityAvtivity.class);
        intent.putExtra(SID_EXTRA_KEY, sid);
        intent.putExtra(DESCRIPTION_EXTRA_KEY, description);
        intent.putExtra(IMAGE_CODE_EXTRA_KEY, imageCode);
        from.startActivity(intent);

        UiUtil.pushLeftTransition(from);
    }

    private void readExtras(Intent intent) {
        sid = intent.getStringExtra(SID_EXTRA_KEY);
        description = intent.getStringExtra(DESCRIPTION_EXTRA_KEY);
        imageCode = intent.getStringExtra(IMAGE_CODE_EXTRA_KEY);
    }

    /**
     * A null or empty description hides the tip completely instead of leaving a blank line;
     * otherwise the text is set and then made visible.
     */
    final void showCaptcha() {
        captchaImage.setImageBitmap(stringToBitmap(imageCode));

        if (TextUtils.isEmpty(description)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setText(description);
            tipView.setVisibility(View.VISIBLE);
        }
    }
    
	/**
	 * Dismissing after super.finish closes a progress dialog left open by a request that is still
	 * running.
	 */
	@Override
	public void finish() {
		super.finish();
		
		DialogUtil.dismissProgress();
		
		UiUtil.pushRightTransition(this);
	}
}
