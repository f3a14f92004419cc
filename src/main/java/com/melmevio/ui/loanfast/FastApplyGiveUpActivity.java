package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

/**
 * 放弃借款反馈 (joins ui/fastloan/FastApplyGiveUpActivity with the handler and task of ui/loanfast)
 */
public class FastApplyGiveUpActivity extends BasicActivity implements
        View.OnClickListener {
    private CheckBox reasonBox2;
    private CheckBox reasonBox1;
    private CheckBox reasonBox3;
    private EditText otherReasonInput;
    private Button submitButton;
    TextView tipView;
    Handler handler;
    StringBuilder feedbackContent = null;
    /**
     * Checked at the start of submitGiveUp, so repeated taps send only one request while this is
     * true.
     */
    boolean requesting = false;
    final Object requestLock = new Object();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FastApplyGiveUpActivity.class);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    /**
     * 收集选中的原因和输入的内容，有任一内容时才允许提交
     */
    final void refreshSubmitState() {
        boolean flag = false;
        // Rebuilt from scratch on each call so that unchecked boxes drop out. Each checked reason
        // ends with a newline, and typed text goes last without one, e.g. boxes 1 and 3 plus "x"
        // gives "r1\nr3\nx".
        feedbackContent = new StringBuilder("");
        if (reasonBox1.isChecked()) {
            feedbackContent.append(getString(R.string.give_up_reason1)).append("\n");
            flag = true;
        }
        if (reasonBox2.isChecked()) {
            feedbackContent.append(getString(R.string.give_up_reason2)).append("\n");
            flag = true;
        }
        if (reasonBox3.isChecked()) {
            feedbackContent.append(getString(R.string.give_up_reason3)).append("\n");
            flag = true;
        }
        String s = otherReasonInput.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            feedbackContent.append(s);
            flag = true;
        }
        // Enabled only when at least one box is checked or the text field is not empty.
        submitButton.setEnabled(flag);
    }

    @Override
    protected void initViews() {
        reasonBox2 = (CheckBox) findViewById(R.id.reason2);
        reasonBox1 = (CheckBox) findViewById(R.id.reason1);
        reasonBox3 = (CheckBox) findViewById(R.id.reason3);
        tipView = (TextView) findViewById(R.id.tip_below_other_reaons);
        otherReasonInput = (EditText) findViewById(R.id.other_reason);
        submitButton = (Button) findViewById(R.id.submit_reason_btn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.drop_reason_feedback;
    }

    @Override
    protected String getPageName() {
        return "放弃借款反馈";
    }

    @Override
    protected void initListeners() {
        reasonBox2.setOnClickListener(this);
        reasonBox1.setOnClickListener(this);
        reasonBox3.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Sets the starting button state from the views as inflated, before any click or text
        // change arrives.
        refreshSubmitState();
        // Text changes arrive here, not through onClick, which handles only the checkbox and
        // submit views.
        otherReasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reason1:
            case R.id.reason2:
            case R.id.reason3:
                refreshSubmitState();
                break;
            case R.id.submit_reason_btn:
                EventTracker.trackEvent(getBaseContext(), "极速/风险定价/不想借了/反馈-提交反馈");
                submitGiveUp();
                break;
        }
    }

    @Override
    protected void initData() {
        this.setTitle("反馈");
        handler = new GiveUpHandler(this);
    }

    final void hideLoading() {
        dismissLoading();
    }

    private void submitGiveUp() {
        if (requesting)
            return;
        // With no network, this returns before the flag is set, so a later tap can try again.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showResource(getApplicationContext(), R.string.error_net_unavailable,
                    ToastUtil.DURATION_SHORT);
            return;
        }
        // The flag is set before the thread starts, so a tap after this point returns early.
        synchronized (requestLock) {
            requesting = true;
        }
        showLoading(true, R.string.page_loading);
        // The request runs off the main thread, and showLoading is called first.
        new Thread(new GiveUpRequestTask(this)).start();
    }
}
