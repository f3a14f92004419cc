/*
 * Screen in the forgotten-password flow that takes an ID card number and sends it for verification
 * on a background thread. start puts passportId into the intent, and initData reads it back after
 * attaching a FilledFormWatcher to the single input. A click on next runs validateInput and then
 * requestVerify. requestVerify sets the requesting flag under lock, shows a loading state and
 * starts a VerifyIdCardTask that is given this activity. The back key and the title back button
 * both go through finishWithResult(false), which sets the result, hides the keyboard and finishes.
 */
package com.melmevio.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.VertifyIdCardResultData;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.widget.ClearEditText;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.IdCardUtil;
import com.melmevio.util.TipPopupHelper;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

public class IdentifyIdCardActivity extends BasicActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private ClearEditText idCardInput;
    /**
     * Package-private, like passportId, idCardResult, requesting, lock and handler, so classes in
     * this package that are given this activity can read and write it.
     */
    Button nextButton;

    String passportId;

    VertifyIdCardResultData idCardResult;

    /**
     * Keeps a second verification from starting; requestVerify returns early while this is true
     * and sets it under lock before starting the task.
     */
    boolean requesting = false;
    final Object lock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 加载title
    @Override
    protected String getPageName() {
        return getString(R.string.forget_login_title);
    }

    // 加载内容
    @Override
    protected int getLayoutId() {
        return R.layout.find_pwd_id_card_layout;
    }

    // 按回退键时是否忽略入场效果
    boolean skipTransition = true;

    // 启动界面
    public static void start(Activity fromActivity, String passportId) {
        Intent intent = new Intent(fromActivity, IdentifyIdCardActivity.class);
        intent.putExtra("passportId", passportId);
        fromActivity.startActivity(intent);
        // 左移入场效果
        UiUtil.pushLeftTransition(fromActivity);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.b_findPwd);
        titleView = (TextView) findViewById(R.id.tv_titleActionBar);
        idCardInput = (ClearEditText) findViewById(R.id.et_body_idCard);
        // Every typed character passes through the filter built by AppUtils.createEmailFilter
        // before it reaches the field.
        idCardInput.setFilters(new InputFilter[]{AppUtils.createEmailFilter(this)});
        nextButton = (Button) findViewById(R.id.bt_nextstep_idCard);
    }

    @Override
    protected void initListeners() {
        titleView.setText("忘记密码");
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 输入框状态改变监听，改变下一步按钮的状态
        FilledFormWatcher nextButtonController = new FilledFormWatcher(new IdCardValidateCallback(this));
        // The watcher tracks only this field; notifyFilledState reports the current state once
        // right away, so the button matches the field before any typing.
        nextButtonController.addView(idCardInput);
        nextButtonController.notifyFilledState();
        // This is the only place passportId is read; start is what puts it into the intent.
        passportId = getIntent().getStringExtra("passportId");
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_findPwd:
                // 关闭界面
                finishWithResult(false);
                break;
            case R.id.bt_nextstep_idCard:
                // Verification starts only if validateInput reports no problem. The text is
                // trimmed again here, so the value sent is the same one that was checked.
                if (validateInput()) {
                    EventTracker.trackEvent(this, "找回密码实名认证-下一步");
                    requestVerify(idCardInput.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Trims the input, passes it through IdCardUtil.validate and hands the result to
     * TipPopupHelper.showTip. A true return from showTip counts as a failed check, so this returns
     * false and the tip stays on the field.
     */
    private boolean validateInput() {
        String idCard = idCardInput.getText().toString().trim();
        idCard = IdCardUtil.validate(idCard);
        return !TipPopupHelper.showTip(this, idCardInput, idCard, true);
    }


    // 关闭界面
    private void finishWithResult(boolean ok) {
        // The result is set before finish so the starting activity receives RESULT_OK or
        // RESULT_CANCELED.
        if (ok) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        // 将键盘隐藏
        View view = getWindow().peekDecorView();
        // peekDecorView returns null when the window has no decor view yet; in that case there is
        // no window token and the keyboard hide is skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Goes through the overridden finish below. Because skipTransition starts true, that adds
        // no left transition, and pushInTransition follows.
        finish();
        // 入场效果
        UiUtil.pushInTransition(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key is consumed (returns true), so only finishWithResult runs and not the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(false);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    // 请求验证
    private void requestVerify(String value) {
        // 如果当前正在请求，直接退出
        if (requesting) {
            return;
        }
        // The flag is set only after the network check passes. With no network it stays false, so
        // the user can tap again later.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            // 设置自身状态
            synchronized (lock) {
                requesting = true;
            }
            // 启动状态栏，显示“正在提交”
            showLoading(false, R.string.string_state_commit);
            // 请求网络数据
            new Thread(new VerifyIdCardTask(this, value)).start();
        } else {
            ToastUtil
                    .showResource(getApplicationContext(), R.string.string_error_network,
                            ToastUtil.DURATION_SHORT);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // With the default value of true, finish adds no transition of its own.
        if (!skipTransition) {
            UiUtil.pushLeftTransition(this);
        }
    }

    /**
     * Built with this activity while the activity is being constructed; it is package-private so
     * code in this package that holds the activity can reach it.
     */
    Handler handler = new IdentifyIdCardHandler(this);
}
