package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.FetchCardTimes;
import com.melmevio.entity.IDCardVerify;
import com.melmevio.entity.UserInfoNew;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.IdCardUtil;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

/**
 * 身份证信息：核对账单上的姓名，填写身份证号码，同意授权后提交验证
 * (joins ui/fastloan/FastCardAvtivity with the handler and tasks of ui/loanfast)
 */
public class FastCardActivity extends BasicActivity implements View.OnClickListener {
    private EditText idInput;
    private TextView accountNameView;
    CheckBox agreementCheckBox;
    Button nextButton;
    String realName;
    String idNumber;
    IDCardVerify idCardVerifyData;
    UserInfoNew userInfo;
    FetchCardTimes cardTimes;
    Handler handler;
    boolean requesting = false;
    final Object requestLock = new Object();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FastCardActivity.class);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fast_loan_card;
    }

    @Override
    protected String getPageName() {
        return "极速/身份证信息";
    }

    @Override
    protected void initViews() {
        setTitle("身份证信息");
        accountNameView = (TextView) findViewById(R.id.tv_creditcard_name);
        idInput = (EditText) findViewById(R.id.et_idcard);
        agreementCheckBox = (CheckBox) findViewById(R.id.cb_idcard_agreement);
        nextButton = (Button) findViewById(R.id.btn_idcard_next);
        handler = new FastCardHandler(this);
    }

    @Override
    protected void initListeners() {
        nextButton.setOnClickListener(this);
        final FilledFormWatcher watcher = new FilledFormWatcher(new AgreementCheckListener(this));
        watcher.addView(idInput);
        agreementCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watcher.notifyFilledState();
            }
        });
        watcher.notifyFilledState();
    }

    @Override
    protected void initData() {
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            showLoading(false, R.string.page_loading);
            new Thread(new UserInfoTask(this)).start();
            new Thread(new FetchCardTimesTask(this)).start();
        }
    }

    final void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    /**
     * A verified ID card is shown and kept as it is.
     */
    final void onUserInfoLoaded() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getIdCard())
                && userInfo.getIdCardValidationState() == 3) {
            idInput.setText(userInfo.getIdCard());
            idInput.setEnabled(false);
        }
    }

    /**
     * The name on the bills, which the ID card must belong to.
     */
    final void onCardTimesLoaded() {
        if (cardTimes != null) {
            realName = cardTimes.getName();
            accountNameView.setText(realName);
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(getApplicationContext(), "极速/身份证信息-下一步");
        idNumber = idInput.getText().toString().trim();
        if (!TextUtils.isEmpty(IdCardUtil.validate(idNumber))) {
            ToastUtil.showText(getApplicationContext(), "请输入正确的身份证号码", ToastUtil.DURATION_SHORT);
            return;
        }
        if (requesting) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showResource(getApplicationContext(), R.string.error_net_unavailable, ToastUtil.DURATION_SHORT);
            return;
        }
        synchronized (requestLock) {
            requesting = true;
        }
        showLoading(false, R.string.page_loading);
        new Thread(new IdCardVerifyTask(this)).start();
    }

    @Override
    public void finish() {
        super.finish();
        UiUtil.pushRightTransition(this);
    }
}
