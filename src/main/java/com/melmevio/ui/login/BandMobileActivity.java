/*
 * First step of binding a phone number. The get-code button follows canSubmit, which starts false,
 * and a MobileTextWatcher is attached to the number field. A tap validates the number, stores it
 * in mobile, and starts GetCodeRunnable on a worker thread. The requesting flag, written under
 * requestLock, stops a second request while one is running. gotoCodePage forwards the stored
 * mobile and a verifyId to BandMobileCodeActivity.
 */
package com.melmevio.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.melmevio.R;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.widget.ClearEditText;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.LogUtil;
import com.melmevio.util.TipPopupHelper;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

/**
 * <p>备注：手机号验证页面<／p>
 */
public class BandMobileActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView backButton;
    private Button getCodeButton;
    private ClearEditText phoneInput;
    private TextView titleText;
    /**
     * Starts false, so the get-code button is disabled until updateButtonState sees it true.
     */
    boolean canSubmit = false;
    /**
     * Set only after validation passes; gotoCodePage sends this stored value, not the current
     * field text.
     */
    String mobile = null;
    /**
     * True while a code request runs; requestCode ignores taps while it is set, and clears it here
     * only when no network is available.
     */
    boolean requesting = false;
    final Object requestLock = new Object();
    final Handler handler = new BandMobileHandler(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bandmobile);
        initViews();
        initListeners();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.header_title_tv);
        titleText.setText("绑定手机号");
        phoneInput = (ClearEditText) findViewById(R.id.phoneInput);
        getCodeButton = (Button) findViewById(R.id.getCodeButton);
        backButton = (ImageView) findViewById(R.id.back_iv);
    }


    /**
     * 初始化事件监听
     */
    private void initListeners() {
        backButton.setOnClickListener(this);
        // AppUtils' digit filter limits what the phone field accepts.
        phoneInput.setFilters(new InputFilter[]{AppUtils.createDigitFilter(this)});
        getCodeButton.setOnClickListener(this);
        // The button is synced with canSubmit before the watcher is added, so it starts disabled.
        getCodeButton.setEnabled(canSubmit);
        addTextWatcher();
    }

    /**
     * 添加输入框监听事件
     */
    private void addTextWatcher() {
        phoneInput.addTextChangedListener(new MobileTextWatcher(this));
    }

    /**
     * <p> 方法描述：更新获得验证码按钮<／p>
     */
    final void updateButtonState() {
        if (canSubmit)
            getCodeButton.setEnabled(true);
        else
            getCodeButton.setEnabled(false);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getCodeButton:
                // The tap is recorded here through EventTracker, and again through TCAgent inside
                // onGetCodeClicked.
                EventTracker.trackEvent(this, "绑定手机号-获取验证码");
                onGetCodeClicked();
                break;
            case R.id.back_iv:
                goBack();
                break;
        }
    }

    /**
     * <p> 方法描述：获取验证码<／p>
     */
    private void onGetCodeClicked() {
        TCAgent.onEvent(this, "绑定手机号获取验证码");
        // The stored mobile is updated only when validation passes, so a rejected number never
        // reaches requestCode.
        if (validateInput()) {
            LogUtil.logMessage("开启获取验证码");
            mobile = this.phoneInput.getText().toString();
            requestCode(mobile);
        }
    }

    private void requestCode(String mobile) {
        // The flag is set before the network test, so a fast second tap is dropped; if there is no
        // network, a toast is shown and the flag is cleared so the user can try again.
        if (!requesting) {
            synchronized (requestLock) {
                requesting = true;
            }
            if (NetworkUtil.isNetworkAvailable(this)) {
                // The loading view is shown before the worker thread starts.
                showLoading(false, R.string.band_ing_tip);
                new Thread(new GetCodeRunnable(this, mobile)).start();
            } else {
                ToastUtil.showText(this, getString(R.string.network_dissconnect), ToastUtil.DURATION_SHORT);
                synchronized (requestLock) {
                    requesting = false;
                }
            }
        }
    }

    /**
     * <p> 方法描述：对手机号进行验证<／p>
     */
    private boolean validateInput() {
        String text = this.phoneInput.getText().toString();
        String tempString = FieldValidator.checkMobile(text);
        // The input is valid only when showTip returns false for the text that checkMobile
        // produced.
        boolean valid = !TipPopupHelper.showTip(this, phoneInput, tempString, true);
        return valid;
    }

    @Override
    protected String getPageName() {
        return "绑定手机号获取验证码界面";
    }

    /**
     * <p> 方法描述：返回<／p>
     */
    private void goBack() {
        finish();
        // The push-in transition is applied right after finish, for this closing page.
        UiUtil.pushInTransition(this);
    }

    /**
     * 跳转到验证码页面
     */
    protected void gotoCodePage(String verifyId) {
        Intent intent = new Intent(this, BandMobileCodeActivity.class);
        // mobile is the value saved at validation, so edits made to the field afterward are not
        // sent.
        intent.putExtra("mobile", mobile);
        intent.putExtra("verifyId", verifyId);
        startActivity(intent);
        UiUtil.pushLeftTransition(this);
    }
}
