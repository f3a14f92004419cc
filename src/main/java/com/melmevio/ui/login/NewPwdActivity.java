/*
 * Last step of the forgotten-password flow: the user types a new password twice, and it is
 * submitted by a ResetPwdTask on a background thread. start puts batchNo and passportId into the
 * intent. initData wires a FilledFormWatcher over the two password fields and then reads both
 * extras back. A submit click runs validateInputs, which checks each field and then that they
 * match. After that, submitNewPwd guards with the requesting flag under lock and starts the task.
 * The back key and the back button go through finishWithResult(false).
 */
package com.melmevio.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.json.NewPwdData;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.widget.ClearEditText;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.TipPopupHelper;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

public class NewPwdActivity extends BasicActivity implements View.OnClickListener {
    private ImageView backButton;

    private TextView titleView;

    // 新密码
    private ClearEditText newPwdInput;

    // 确认密码
    private ClearEditText confirmPwdInput;

    /**
     * Package-private, like requesting, resetResult, batchNo and passportId, so classes in this
     * package that are given the activity can reach it.
     */
    Button submitButton;

    // 重置密码请求控制
    boolean requesting;
    /**
     * Every write to requesting in submitNewPwd happens inside synchronized(lock).
     */
    final Object lock = new Object();

    /**
     * Filled from the "batchNo" extra that start puts into the intent.
     */
    String batchNo;

    // 记录找回密码的提交结果
    NewPwdData resetResult;

    /**
     * 找回密码的入参
     */
    String passportId;

    // 按回退键时是否忽略入场效果
    boolean skipTransition = true;

    @Override
    protected int getLayoutId() {
        return R.layout.find_pwd_new_pwd;
    }

    @Override
    protected String getPageName() {
        return getString(R.string.change_pwd_title);
    }

    // 启动界面
    public static void start(Activity fromActivity, String batchNo, String passportId) {
        Intent intent = new Intent(fromActivity, NewPwdActivity.class);
        intent.putExtra("passportId", passportId);
        intent.putExtra("batchNo", batchNo);
        fromActivity.startActivity(intent);
        // 左移入场效果
        UiUtil.pushLeftTransition(fromActivity);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.b_findPwd);
        titleView = (TextView) findViewById(R.id.tv_titleActionBar);
        newPwdInput = (ClearEditText) findViewById(R.id.et_inputpwd);
        confirmPwdInput = (ClearEditText) findViewById(R.id.et_inputpwdagain);
        submitButton = (Button) findViewById(R.id.bt_nextstep_newpwd);
    }

    @Override
    protected void initListeners() {
        titleView.setText("忘记密码");
        // Both password fields use the filter from createBankCardFilter.
        newPwdInput.setFilters(new InputFilter[]{AppUtils.createBankCardFilter(this)});
        confirmPwdInput.setFilters(new InputFilter[]{AppUtils.createBankCardFilter(this)});
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 输入框状态改变监听，改变下一步按钮的状态
        FilledFormWatcher nextButtonController = new FilledFormWatcher(new ResetPwdCallback(this));
        nextButtonController.addView(newPwdInput);
        nextButtonController.addView(confirmPwdInput);
        // Reports the filled state of both fields once right away, before any typing.
        nextButtonController.notifyFilledState();

        batchNo = getIntent().getStringExtra("batchNo");
        passportId = getIntent().getStringExtra("passportId");
    }


    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_findPwd:
                finishWithResult(false);
                break;
            case R.id.bt_nextstep_newpwd:
                // 事件追踪
                if (validateInputs()) {
                    EventTracker.trackEvent(this, "找回密码新密码-提交");
                    // Only the new password text is passed, untrimmed; validateInputs has already
                    // compared the confirmation to it.
                    submitNewPwd(newPwdInput.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: new password, then confirmation, then
     * equality. A true return from showTip means a tip was shown and counts as invalid.
     */
    private boolean validateInputs() {
        boolean valid = false;
        String pwd = newPwdInput.getText().toString();
        final boolean invalidPassword = TipPopupHelper.showTip(this, newPwdInput,
                FieldValidator.validatePassword(pwd, this), true);
        if (invalidPassword) {
            return valid;
        }

        pwd = confirmPwdInput.getText().toString();
        final boolean invalidConfirm = TipPopupHelper.showTip(this, confirmPwdInput,
                FieldValidator.validatePassword(pwd, this), true);
        if (invalidConfirm) {
            return valid;
        }
        // An exact, case-sensitive comparison of the raw text. Example: "abc123" and "abc123 "
        // differ only by the trailing space, yet they fail here.
        if (!newPwdInput.getText().toString().equals(confirmPwdInput.getText().toString())) {
            TipPopupHelper.showTipForResource(this, confirmPwdInput,
                    R.string.tip_message_tow_password_same, true);
            // The tip is shown on the confirmation field, but focus moves to the new password
            // field.
            newPwdInput.requestFocus();
            return valid;
        }

        valid = true;
        return valid;
    }

    private void submitNewPwd(String value) {
        // 如果当前正在请求，直接退出
        if (requesting) {
            return;
        }
        // With no network, only a toast appears and requesting stays false, so the user can try
        // again.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            // 设置自身状态
            synchronized (lock) {
                requesting = true;
            }
            // 启动状态栏，显示“正在提交”
            showLoading(false, R.string.string_state_commit);
            // 请求网络数据
            new Thread(new ResetPwdTask(this, value)).start();
        } else {
            ToastUtil.showResource(getApplicationContext(), R.string.string_error_network, ToastUtil.DURATION_SHORT);
        }
    }


    // 关闭界面
    private void finishWithResult(boolean ok) {
        // 设置状态并退出
        if (ok) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        // 将键盘隐藏
        View view = getWindow().peekDecorView();
        // peekDecorView returns null if the decor view has not been created yet; in that case the
        // keyboard hide is skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Goes through the overridden finish below before pushInTransition.
        finish();
        // 入场效果
        UiUtil.pushInTransition(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(false);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void finish() {
        super.finish();
        // skipTransition starts true, so by default no left transition is added here.
        if (!skipTransition) {
            UiUtil.pushLeftTransition(this);
        }
    }

    // UI事件处理
    Handler handler = new ResetPwdHandler(this);
}
