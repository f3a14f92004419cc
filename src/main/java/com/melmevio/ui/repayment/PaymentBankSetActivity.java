package com.melmevio.ui.repayment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.cash.CashAccountName;
import com.melmevio.entity.repay.BankLimitData;
import com.melmevio.event.BankLimitEvent;
import com.melmevio.event.CashAccountEvent;
import com.melmevio.event.PaySupportBankEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.AppUtils;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.TipPopupHelper;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

/**
 * 设置还款银行卡：显示实名(开户名)和在线还款支持的银行，填写卡号、开户行和预留手机号后查询这张卡的支付限额，
 * 卡可以支付时把卡的信息作为结果交回支付页面。
 */
public class PaymentBankSetActivity extends BasicActivity implements View.OnClickListener {
    TextView nameInput;
    EditText cardNumberInput;
    EditText bankNameInput;
    EditText phoneInput;
    Button submitButton;
    private TextView supportBankText;

    CashAccountName accountName;
    String cardNumber;
    String bankName;
    BankLimitData bankLimit;

    boolean cashAccountLoading = false;
    final Object cashAccountLock = new Object();
    boolean payBankLoading = false;
    final Object payBankLock = new Object();
    boolean bankLimitLoading = false;
    final Object bankLimitLock = new Object();

    public static void startForResult(Activity activity, int requestCode, String bankCardNum, String phoneNumber) {
        Intent intent = new Intent(activity, PaymentBankSetActivity.class);
        intent.putExtra("bank_card_num", bankCardNum);
        intent.putExtra("phone_num", phoneNumber);
        activity.startActivityForResult(intent, requestCode);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_bank_set;
    }

    @Override
    protected String getPageName() {
        return "支付-设置还款银行卡页面";
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        setTitle(R.string.payment_bank_set_title);
        nameInput = (TextView) findViewById(R.id.payment_bank_account_name);
        cardNumberInput = (EditText) findViewById(R.id.payment_bank_card_input);
        bankNameInput = (EditText) findViewById(R.id.payment_bank_name_input);
        phoneInput = (EditText) findViewById(R.id.payment_bank_phone_input);
        supportBankText = (TextView) findViewById(R.id.payment_bank_supported);
        submitButton = (Button) findViewById(R.id.payment_bank_submit);
    }

    @Override
    protected void initListeners() {
        nameInput.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        AppUtils.attachAmountWatcher(cardNumberInput);
        FilledFormWatcher watcher = new FilledFormWatcher(new ButtonEnableListener(this));
        watcher.addView(nameInput);
        watcher.addView(cardNumberInput);
        watcher.addView(bankNameInput);
        watcher.addView(phoneInput);
        watcher.notifyFilledState();
    }

    @Override
    protected void initData() {
        cardNumberInput.setText(getIntent().getStringExtra("bank_card_num"));
        phoneInput.setText(getIntent().getStringExtra("phone_num"));
        nameInput.setText(R.string.personal_cash_account_name_init);
        loadAccountName();
        loadSupportBanks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payment_bank_account_name:
                // 只有实名还没有取到时才重新获取
                if (accountName == null) {
                    loadAccountName();
                }
                break;
            case R.id.payment_bank_submit:
                if (!TipPopupHelper.showTip(this, cardNumberInput, FieldValidator.checkBankCard(cardNumberInput.getText().toString()), true)
                        && !TipPopupHelper.showTip(this, phoneInput, FieldValidator.checkMobile(phoneInput.getText().toString()), true)) {
                    queryBankLimit();
                }
                break;
        }
    }

    private void loadAccountName() {
        if (!cashAccountLoading && NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            synchronized (cashAccountLock) {
                cashAccountLoading = true;
            }
            new Thread(new FetchCashAccountRunnable(this)).start();
        }
    }

    private void loadSupportBanks() {
        if (!payBankLoading && NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            synchronized (payBankLock) {
                payBankLoading = true;
            }
            showLoading(false, R.string.loading_data);
            new Thread(new FetchPaySupportBankRunnable(this)).start();
        }
    }

    private void queryBankLimit() {
        if (!bankLimitLoading) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (bankLimitLock) {
                    bankLimitLoading = true;
                }
                showLoading(false, R.string.loading_data);
                new Thread(new SubmitBankLimitRunnable(this)).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.networ_error, ToastUtil.DURATION_SHORT);
            }
        }
    }

    public void onEventMainThread(CashAccountEvent event) {
        if (event.getStatus() == 0 && accountName != null && !TextUtils.isEmpty(accountName.getAccountName())) {
            nameInput.setText(accountName.getAccountName());
        } else {
            accountName = null;
            if (event.getStatus() != 0) {
                ToastUtil.showText(this, event.getMessage(), ToastUtil.DURATION_SHORT);
            }
        }
    }

    public void onEventMainThread(PaySupportBankEvent event) {
        String banks = event.getStatus() == 0 ? event.getPayBankString()
                : PreferenceStore.getInstance(this).getString("pay_bank_string");
        if (TextUtils.isEmpty(banks)) {
            supportBankText.setText(R.string.bank_tip);
        } else {
            supportBankText.setText(banks);
        }
    }

    /**
     * 限额查到后：卡不能支付时提示，能支付时把卡号、开户行、图标、手机号和单笔限额交回支付页面
     */
    public void onEventMainThread(BankLimitEvent event) {
        if (event.getStatus() != 0) {
            ToastUtil.showText(this, event.getMessage(), ToastUtil.DURATION_SHORT);
        } else if (bankLimit == null || !bankLimit.getIsPay()) {
            ToastUtil.showResource(this, R.string.payment_bank_not_supported, ToastUtil.DURATION_SHORT);
        } else {
            Intent data = new Intent();
            data.putExtra("bank_card_name", bankName);
            data.putExtra("bank_card_num", cardNumber);
            data.putExtra("bank_card_logo", bankLimit.getIcon());
            data.putExtra("phone_num", phoneInput.getText().toString());
            data.putExtra("bank_limit", bankLimit.getPayLimit());
            setResult(RESULT_OK, data);
            finish();
            UiUtil.pushRightTransition(this);
        }
    }
}
