package com.melmevio.ui.hpf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.melmevio.R;
import com.melmevio.entity.hpf.HPFIdCardVerify;
import com.melmevio.entity.hpf.HPFIdCardVerifyResp;
import com.melmevio.event.IdCardVerifyEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.IdCardUtil;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import java.util.Timer;

import de.greenrobot.event.EventBus;

/**
 * The identity check of the qualification step: name and ID card number must be those of the fund
 * account. The server allows three tries; an identity bound to another account shows the conflict
 * page over the form.
 */
public class HPFIDActivity extends BasicActivity implements View.OnClickListener {

    AutoCompleteClearEditText nameInput;
    AutoCompleteClearEditText idCardInput;
    CheckBox agreeBox;
    Button submitButton;

    String userName;
    String idCard;
    boolean verifying = false;
    final Object verifyLock = new Object();
    HPFIdCardVerifyResp verifyResult;

    private FilledFormWatcher formWatcher;
    private Timer keyboardTimer;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HPFIDActivity.class));
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (keyboardTimer != null) {
            keyboardTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hpf_id_card;
    }

    @Override
    protected void initViews() {
        nameInput = (AutoCompleteClearEditText) findViewById(R.id.hpf_id_name);
        idCardInput = (AutoCompleteClearEditText) findViewById(R.id.hpf_id_number);
        agreeBox = (CheckBox) findViewById(R.id.hpf_id_agree);
        submitButton = (Button) findViewById(R.id.hpf_id_submit);
    }

    @Override
    protected void initListeners() {
        setTitle("身份信息");
        formWatcher = new FilledFormWatcher(new AgreementStateListener(this));
        formWatcher.addView(nameInput);
        formWatcher.addView(idCardInput);
        formWatcher.notifyFilledState();
        agreeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                formWatcher.notifyFilledState();
            }
        });
        submitButton.setOnClickListener(this);
        keyboardTimer = new Timer();
        keyboardTimer.schedule(new ShowKeyboardTask(this), 300);
    }

    FragmentManager getHpfFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(this, "公积金-资格验证-身份信息-提交");
        userName = nameInput.getText().toString().trim();
        idCard = idCardInput.getText().toString().trim().replace("x", "X");
        if (!TextUtils.isEmpty(IdCardUtil.validate(idCard))) {
            ToastUtil.showText(this, "请输入正确的身份证号码", ToastUtil.DURATION_SHORT);
            return;
        }
        if (verifying) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showResource(this, R.string.network_is_unavailable, ToastUtil.DURATION_SHORT);
            return;
        }
        synchronized (verifyLock) {
            verifying = true;
        }
        showLoading(false, R.string.processing);
        new Thread(new VerifyIdCardTask(this)).start();
    }

    /**
     * verifyFlag 1 verified, 0 wrong (tries left in the message), 2 bound to another account, 3
     * tries used up.
     */
    public void onEventMainThread(IdCardVerifyEvent event) {
        dismissLoading();
        if (event.getStatus() != 0) {
            ToastUtil.showText(this, event.getMessage(), ToastUtil.DURATION_SHORT);
            return;
        }
        HPFIdCardVerify result = verifyResult.getData();
        if ("1".equals(result.getVerifyFlag())) {
            ToastUtil.showText(this, result.getVerifyMsg(), ToastUtil.DURATION_SHORT);
            setResult(RESULT_OK);
            finish();
        } else if ("2".equals(result.getVerifyFlag())) {
            IdCardConflictFragment fragment = new IdCardConflictFragment();
            Bundle args = new Bundle();
            args.putString("failure_msg", result.getVerifyMsg());
            args.putString("userName", userName);
            args.putString("idCard", idCard);
            fragment.setArguments(args);
            getHpfFragmentManager().beginTransaction().add(R.id.hpf_id_container, fragment).commit();
        } else if ("3".equals(result.getVerifyFlag())) {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.show(this);
            dialog.messageText.setText(result.getVerifyMsg());
            dialog.getLeftButton().setText("取消");
            dialog.getLeftButton().setOnClickListener(new RecheckClickListener(this, dialog));
            dialog.getConfirmButton().setText("拨打客服");
            dialog.getConfirmButton().setOnClickListener(new DialClickListener(this, dialog));
        } else {
            ToastUtil.showText(this, result.getVerifyMsg(), ToastUtil.DURATION_SHORT);
        }
    }

    @Override
    protected String getPageName() {
        return "公积金-资格验证-身份信息";
    }
}
