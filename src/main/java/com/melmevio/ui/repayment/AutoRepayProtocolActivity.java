package com.melmevio.ui.repayment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.AutoRepayEvent2;
import com.melmevio.exception.AppException;
import com.melmevio.listener.TitleBarListener;
import com.melmevio.net.NetworkUtil;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.BothApplyStatusHelper;
import com.melmevio.util.EventTracker;
import com.melmevio.util.MaskUtils;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

/**
 * 自动还款授权协议：同意后向银行卡预留手机号发送验证码(openUpdateAutoRepay)，输入验证码提交(submitSms)后开启。
 * 授权失败按错误码提示：当日次数超出、紧急关闭、银行卡信息有误(去修改)，其余直接提示原因。
 */
public class AutoRepayProtocolActivity extends BasicActivity implements View.OnClickListener, TitleBarListener {
    static final String ERROR_DAILY_LIMIT = "3001";
    static final String ERROR_EMERGENCY_CLOSE = "3002";
    static final String ERROR_CARD_INFO = "3003";

    String userName;
    String bankName;
    String bankCardNo;
    String bankId;
    String bankCode;
    String mobile;
    String branchName;
    String provinceCode;
    String cityCode;
    String province;
    String city;
    String idCardNo;

    private View smsLayout;
    private EditText smsInput;
    private Button agreeButton;
    private boolean requesting = false;

    public static void start(Activity activity, String accountName, String bankName, String bankCardNum, String bankId,
                             String phoneNum, String subBank, String provinceCode, String cityCode, String provinceName, String cityName) {
        Intent intent = new Intent(activity, AutoRepayProtocolActivity.class);
        intent.putExtra("account_name", accountName);
        intent.putExtra("bank_name", bankName);
        intent.putExtra("bank_card_num", bankCardNum);
        intent.putExtra("bank_id", bankId);
        intent.putExtra("phone_num", phoneNum);
        intent.putExtra("sub_bank", subBank);
        intent.putExtra("province_code", provinceCode);
        intent.putExtra("city_code", cityCode);
        intent.putExtra("province_name", provinceName);
        intent.putExtra("city_name", cityName);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_repay_protocol;
    }

    @Override
    protected String getPageName() {
        return "自动还款-授权协议页面";
    }

    @Override
    protected void initViews() {
        setTitle(R.string.auto_repay_protocol_title);
        smsLayout = findViewById(R.id.auto_repay_sms_layout);
        smsInput = (EditText) findViewById(R.id.auto_repay_sms_input);
        agreeButton = (Button) findViewById(R.id.auto_repay_protocol_agree);
        agreeButton.setOnClickListener(this);
        findViewById(R.id.auto_repay_sms_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userName = intent.getStringExtra("account_name");
        bankName = intent.getStringExtra("bank_name");
        bankCardNo = intent.getStringExtra("bank_card_num");
        bankId = intent.getStringExtra("bank_id");
        bankCode = bankId;
        mobile = intent.getStringExtra("phone_num");
        branchName = intent.getStringExtra("sub_bank");
        provinceCode = intent.getStringExtra("province_code");
        cityCode = intent.getStringExtra("city_code");
        province = intent.getStringExtra("province_name");
        city = intent.getStringExtra("city_name");
        ((TextView) findViewById(R.id.auto_repay_protocol_bank)).setText(bankName + " " + MaskUtils.maskCardNumber(this, bankCardNo));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auto_repay_protocol_agree:
                EventTracker.trackEvent(this, "自动还款-同意协议");
                request(false);
                break;
            case R.id.auto_repay_sms_submit:
                if (TextUtils.isEmpty(smsInput.getText().toString().trim())) {
                    ToastUtil.showText(this, "请输入短信验证码", ToastUtil.DURATION_SHORT);
                } else {
                    request(true);
                }
                break;
        }
    }

    /**
     * submit为false时发送验证码，为true时带验证码提交开启
     */
    private void request(final boolean submit) {
        if (requesting) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showResource(getApplicationContext(), R.string.networ_error, ToastUtil.DURATION_SHORT);
            return;
        }
        requesting = true;
        showLoading(false, R.string.loading_data);
        final String code = smsInput.getText().toString().trim();
        new Thread(new Runnable() {
            @Override
            public void run() {
                RespCallback callback = new RespCallback() {
                    @Override
                    public void onResp(BaseResp baseResp) {
                        finishRequest(submit, null, null);
                    }

                    @Override
                    public void onValues(String type, String value) {
                    }

                    @Override
                    public void onUpdate(String errorCode, String message) {
                        finishRequest(submit, errorCode == null ? "" : errorCode, message);
                    }
                };
                try {
                    String applyId = BothApplyStatusHelper.getApplyId();
                    if (submit) {
                        NetServiceLocator.getWorkService().submitSms(applyId, bankId, mobile, branchName, provinceCode, cityCode,
                                bankCardNo, bankName, code, userName, callback);
                    } else {
                        NetServiceLocator.getWorkService().openUpdateAutoRepay(applyId, bankId, mobile, branchName, provinceCode,
                                cityCode, bankCardNo, bankName, callback);
                    }
                } catch (AppException e) {
                    finishRequest(submit, "", e.generateTips(AutoRepayProtocolActivity.this));
                }
            }
        }).start();
    }

    final void finishRequest(final boolean submit, final String errorCode, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requesting = false;
                dismissLoading();
                if (errorCode != null) {
                    showFailure(errorCode, message);
                } else if (submit) {
                    ToastUtil.showResource(getApplicationContext(), R.string.auto_repay_open_success, ToastUtil.DURATION_SHORT);
                    EventBus.getDefault().post(new AutoRepayEvent2());
                    finish();
                } else {
                    agreeButton.setVisibility(View.GONE);
                    smsLayout.setVisibility(View.VISIBLE);
                    ToastUtil.showText(AutoRepayProtocolActivity.this,
                            String.format(getString(R.string.auto_repay_sms_sent), MaskUtils.maskPhone(mobile)), ToastUtil.DURATION_SHORT);
                }
            }
        });
    }

    private void showFailure(String errorCode, String message) {
        if (!ERROR_DAILY_LIMIT.equals(errorCode) && !ERROR_EMERGENCY_CLOSE.equals(errorCode) && !ERROR_CARD_INFO.equals(errorCode)) {
            ToastUtil.showText(this, message, ToastUtil.DURATION_SHORT);
            return;
        }
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.titleView.setText(R.string.auto_repay_auth_failed);
        dialog.messageText.setText(message);
        dialog.getDialog().setCancelable(false);
        if (ERROR_DAILY_LIMIT.equals(errorCode)) {
            dialog.getConfirmButton().setText("我知道了");
            dialog.getConfirmButton().setOnClickListener(new AuthDailyLimitListener(this, dialog));
        } else if (ERROR_EMERGENCY_CLOSE.equals(errorCode)) {
            dialog.getConfirmButton().setText("我知道了");
            dialog.getConfirmButton().setOnClickListener(new AuthEmergencyCloseListener(this, dialog));
        } else {
            dialog.getConfirmButton().setText("去修改");
            dialog.getConfirmButton().setOnClickListener(new ChangeFailListener(this, dialog));
        }
    }

    /**
     * 返回时确认是否放弃开启
     */
    @Override
    public void onBack() {
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText(R.string.auto_repay_protocol_cancel);
        dialog.getLeftButton().setText("继续开启");
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getConfirmButton().setText("放弃");
        dialog.getConfirmButton().setOnClickListener(new ProtocolCancelListener(this, dialog));
    }

    @Override
    public void onAction() {
    }

    @Override
    public void onBackPressed() {
        onBack();
    }
}
