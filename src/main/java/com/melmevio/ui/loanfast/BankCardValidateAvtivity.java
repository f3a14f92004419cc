package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.callback.ResultCallback;
import com.melmevio.app.AppController;
import com.melmevio.entity.CreditReportDoLogin;
import com.melmevio.entity.FetchCardTimes;
import com.melmevio.entity.UnionBankList;
import com.melmevio.entity.UnionPayBankEntry;
import com.melmevio.entity.json.BankValidateLoginResp;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.widget.CircleView;
import com.melmevio.ui.widget.ClearEditText;
import com.melmevio.util.ActivityRegistry;
import com.melmevio.util.UiUtil;
import com.melmevio.util.AppUtils;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.ListenerRegistry;
import com.melmevio.util.OnFilledStateListener;
import com.melmevio.service.BankCardValidateStatusService;
import com.melmevio.entity.FetchCardTimes;
import com.melmevio.util.EventTracker;
import com.melmevio.util.IdCardUtil;
import com.melmevio.util.ToastUtil;

public class BankCardValidateAvtivity extends BasicActivity implements View.OnClickListener,
        View.OnFocusChangeListener, ResultCallback {
    protected static final int STATUS_PENDING = 3;
    protected static final int STATUS_DONE = 4;
    private CreditReportDoLogin loginInfo;
    FetchCardTimes cardTimes;
    CircleView loadingView;
    Handler handler;

    ClearEditText idNumberInput;
    private ClearEditText cardNumberInput;
    TextView hintView;
    private TextView remainingTimesView;
    private TextView progressText;
    private TextView bankListView;
    Button submitButton;
    private View loadingContainer;

    BankValidateLoginResp validateResp;

    String idNumber;
    String cardNumber;
    String bankNames = "";

    private int remainingChances = 100;

    boolean submitting = false;
    final Object submitLock = new Object();

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BankCardValidateAvtivity.class);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void initViews() {
        idNumberInput = (ClearEditText) findViewById(R.id.bank_ultra_fast_edit_holder_identity);
        cardNumberInput = (ClearEditText) findViewById(R.id.bank_ultra_fast_edit_bank_card);
        hintView = (TextView) findViewById(R.id.bank_ultra_fast_hint_view);
        remainingTimesView = (TextView) findViewById(R.id.bank_remaining_times_view);
        ((ImageView) (findViewById(R.id.loading_holder_title_icon)))
                .setImageResource(R.drawable.integrated_banks);
        loadingView = (CircleView) findViewById(R.id.holder_loading_view);
        loadingView.setImageRes(R.drawable.loading_image);
        submitButton = (Button) findViewById(R.id.loading_holder_button);
        progressText = (TextView) findViewById(R.id.loading_holder_progress_text);
        loadingContainer = findViewById(R.id.loading_container);
        bankListView = (TextView) findViewById(R.id.bank_ultra_fast_bank_list);
    }

    @Override
    protected void initData() {
        submitButton.setOnClickListener(this);
        bankListView.setOnClickListener(this);
        progressText.setText("正在校验您的银联信息，请稍等....\n");
        AppUtils.attachAmountWatcher(cardNumberInput);
        cardNumberInput.setTrackKey("creditcardNum");
        cardNumberInput.setOnFocusChangeListener(this);

        idNumberInput.setTrackKey("union-idNum");
        idNumberInput.setCursorVisible(true);
        idNumberInput.setFilters(new InputFilter[] {AppUtils.createIdCardFilter(this)});
        UnionBankList unionBankList =
                (UnionBankList) AppController.getInstance().getDataCache().get("unionpay_bank");
        if (null == unionBankList) {
            SpannableString spannableString = new SpannableString(String.format(
                    getString(R.string.bank_list), AppUtils.getUnionPayBanks().size())
                    + ",查看详情");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(
                    R.color.base_activity_brown)), spannableString.length() - 4,
                    spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), spannableString.length() - 4,
                    spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            bankListView.append(spannableString);

            for (int i = 0; i < AppUtils.getUnionPayBanks().size(); i++) {
                if (i == AppUtils.getUnionPayBanks().size() - 1) {
                    bankNames += ((UnionPayBankEntry) AppUtils.getUnionPayBanks().get(i))
                            .getBankName();
                } else {
                    bankNames += ((UnionPayBankEntry) AppUtils.getUnionPayBanks().get(i))
                            .getBankName() + " 、";
                }
            }
        } else {
            SpannableString spannableString = new SpannableString(String.format(
                    getString(R.string.bank_list), unionBankList.getUnionPayBankLists().size())
                    + ",查看详情");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(
                    R.color.base_activity_brown)), spannableString.length() - 4,
                    spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), spannableString.length() - 4,
                    spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            for (int i = 0; i < unionBankList.getUnionPayBankLists().size(); i++) {
                if (i == unionBankList.getUnionPayBankLists().size() - 1) {
                    bankNames += ((UnionPayBankEntry) unionBankList.getUnionPayBankLists().get(i))
                            .getBankName();
                } else {
                    bankNames += ((UnionPayBankEntry) unionBankList.getUnionPayBankLists().get(i))
                            .getBankName() + " 、";
                }
            }
            bankListView.append(spannableString);
        }

    }

    final void hideLoading() {
        dismissLoading();
        loadingContainer.setVisibility(View.GONE);
        loadingView.stopRotate();
    }

    void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
        loadingView.startRotate();
    }

    @Override
    protected void initListeners() {
        setTitle("银联信息");
        FilledFormWatcher validator = new FilledFormWatcher(new OnFilledStateListener() {
            @Override
            public void onFilledStateChanged(boolean filled) {
                submitButton.setEnabled(filled);
            }
        });
        validator.addView(idNumberInput);
        validator.addView(cardNumberInput);
        validator.notifyFilledState();
        loadCardTimes(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 初始化 (the handler first: initListeners already loads the checks left)
        handler = new BankValidateHandler(this);
        super.onCreate(savedInstanceState);

        ListenerRegistry.registerResultListener(BankCardValidateAvtivity.class.getName(), this);
    }

    @Override
    protected String getPageName() {
        return "极速/银联信息";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenerRegistry.unregisterResultListener(BankCardValidateAvtivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_validate_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loading_holder_button:
                // 提交
                EventTracker.trackEvent(this, "极速/银联信息-提交");
                idNumber = idNumberInput.getText().toString().trim();
                cardNumber = cardNumberInput.getText().toString().trim();
                if (!TextUtils.isEmpty(idNumber) && idNumber.length() == 15) {
                    ToastUtil.showText(getApplicationContext(), "请输入正确的身份证号码", 0);
                } else if (!TextUtils.isEmpty(IdCardUtil.validate(idNumber))) {
                    ToastUtil.showText(getApplicationContext(), "请输入正确的身份证号码", 0);
                } else if (TextUtils.isEmpty(cardNumber)) {
                    ToastUtil.showText(this, "信用卡号不能为空", 0);
                } else {
                    cardNumber = cardNumber.replace(" ", "");
                    submitCardInfo();
                }
                break;
            case R.id.bank_ultra_fast_bank_list:
                EventTracker.trackEvent(this, "极速/银联信息-银行");
                MaskActivity.showTextDialog(this, R.layout.activity_mask, 999, bankNames,
                        "银联支持银行", true);
                break;
            default:
                break;
        }
    }

    private void submitCardInfo() {
        if (!submitting) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (submitLock) {
                    submitting = true;
                }
                showLoading(false, R.string.page_loading);
                Runnable submitAction = new BankCardValidateTask(this);
                new Thread(submitAction).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.error_net_unavailable,
                        ToastUtil.DURATION_SHORT);
            }
        }
    }

    @Override
    public void onDone() {
        ToastUtil.showText(this, "已提交", ToastUtil.DURATION_SHORT);
        finish();
    }

    @Override
    public void onError(int errorCode, String msg) {
        hideLoading();
        switch (errorCode) {
            case -999999:
                ToastUtil.showText(this, msg, ToastUtil.DURATION_SHORT);
                break;
            case -100000:
                ToastUtil.showResource(this, R.string.error_net_unavailable, ToastUtil.DURATION_SHORT);
                break;
            default:
                loadCardTimes(false);
                ToastUtil.showText(this, msg, ToastUtil.DURATION_SHORT);
                break;
        }
    }

    void loadCardTimes(boolean loading) {
        if (!submitting) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (submitLock) {
                    submitting = true;
                }
                if (loading) {
                    showLoading(false, R.string.page_loading);
                }
                Runnable submitAction = new BankCardValidateRunnable(this);
                new Thread(submitAction).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.error_net_unavailable,
                        ToastUtil.DURATION_SHORT);
            }
        }
    }

    void showRemainingTimes(int times) {
        String html = "<font color='#646464'> 您还有</font>" + "<font color='#E97242'>" + times
                + "</font>" + "<font color='#646464'>次更换信用卡的机会进行验证</font>";
        remainingTimesView.setText(Html.fromHtml(html));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText input = (EditText) v;
        if (hasFocus) {
            input.setSelection(input.getText().length());
        } else {
            input.setSelection(0);
        }
    }

}
