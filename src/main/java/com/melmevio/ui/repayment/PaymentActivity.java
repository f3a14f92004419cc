/*
 * Runs the repayment screen: the start extras give the due amount, account balance, pay type and
 * pay flag, and the user can edit the amount before paying. Bank cards and the deduction
 * configuration load on worker threads, and their BankCardEvent3 and LimitEvent results come back
 * through EventBus main-thread handlers. Those handlers, and any edit to the amount, feed shared
 * BigDecimal state that is recomputed in a fixed order: the deduction first, then the amount
 * charged to the card, then the hint. The pay button validates the amount and submits on a worker
 * thread. A PayCheckEvent then either finishes the screen or opens an SMS code dialog, and the
 * code entered there is verified and ends in a PayResultEvent.
 */
package com.melmevio.ui.repayment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melmevio.R;
import com.melmevio.entity.UserBankInfo;
import com.melmevio.event.BankCardEvent3;
import com.melmevio.event.LimitEvent;
import com.melmevio.event.PayCheckEvent;
import com.melmevio.event.PayResultEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.loanfast.MessageVerifyCodeDialog;
import com.melmevio.ui.loanfast.VerifyCallback;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.MaskUtils;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 还款页面
 */
public class PaymentActivity extends BasicActivity implements View.OnClickListener, VerifyCallback {
    /**
     * Always 0; it is passed to PaymentBankSetActivity and matched again in onActivityResult to
     * pick out the card-setup result.
     */
    private final int bankCardRequestCode;
    /**
     * "4" makes the amount editable and "13" locks it; the value is also forwarded to the success
     * page.
     */
    String payType;
    /**
     * When this equals "1", validateAmount skips its three 100-yuan minimum checks.
     */
    private String payFlag;
    BigDecimal dueAmount = BigDecimal.ZERO;
    BigDecimal remainAmount = BigDecimal.ZERO;
    /**
     * Upper bound on the deduction; hasDeduct only becomes true when both this and deductRate are
     * above zero.
     */
    BigDecimal maxDeduct = BigDecimal.ZERO;
    BigDecimal deductRate = BigDecimal.ZERO;
    /**
     * Limit of the selected card; 999999.99 is the fallback when no limit is returned, and it is
     * shown as "暂无限额数据" instead of a formatted figure.
     */
    BigDecimal bankLimit = BigDecimal.ZERO;
    BigDecimal deductAmount;
    BigDecimal repayAmount;
    /**
     * Part of the entered amount left for the card after the balance and the deduction; null until
     * updateOverpayText first runs.
     */
    BigDecimal overpayAmount;
    BigDecimal serviceFee;
    /**
     * True only when the start extras gave a positive balance, which is also when the balance row
     * is shown.
     */
    private boolean hasRemain;
    boolean hasDeduct;
    AutoCompleteClearEditText amountInput;
    private CheckBox agreeCheckBox;
    private TextView deductText;
    Button payButton;
    private TextView titleText;
    private ImageView closeButton;
    private View addBankRow;
    private View bankCardRow;
    private View deductRow;
    private View remainRow;
    private TextView amountHint;
    private TextView remainHint;
    private ImageView balanceHelpIcon;
    private TextView interestText;
    private TextView overpayText;
    private ImageView bankIcon;
    private TextView bankNameText;
    private TextView bankNumberText;
    private TextView bankLimitText;
    /**
     * Each request flag is set inside its lock's synchronized block before a worker thread starts;
     * while a flag is true, repeat calls to that request return at once.
     */
    Object payLock;
    boolean paying;
    Object verifyLock;
    boolean verifying;
    boolean requestingBank;
    Object bankLock;
    /**
     * Counts taps on the pay button that pass validation: the first is tracked as getting a code,
     * later ones as a resend.
     */
    private int resendCount;
    private MessageVerifyCodeDialog verifyCodeDialog;
    String bankCardNum;
    String bankName;
    String phoneNumber;
    String orderNo;
    /**
     * On a successful BankCardEvent3, only the first entry is used to fill in the selected card.
     */
    ArrayList<UserBankInfo> bankInfoList;
    /**
     * Starts true so that a load that never starts, for example with no network, cannot keep the
     * loading indicator up.
     */
    boolean bankLoaded;
    boolean limitLoaded;
    /**
     * Holds the code from the SMS dialog and is set just before verification is submitted.
     */
    String verifyCode;
    boolean requestingDeduct;
    Object deductLock;
    private final int okType;
    private final int failType;
    private String bankLogo;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    /**
     * Sets the defaults: zero amounts, empty card details, no request running, and both load flags
     * marked done.
     */
    public PaymentActivity() {
        bankCardRequestCode = 0;
        dueAmount = BigDecimal.ZERO;
        remainAmount = BigDecimal.ZERO;
        maxDeduct = BigDecimal.ZERO;
        deductRate = BigDecimal.ZERO;
        bankLimit = BigDecimal.ZERO;
        bankCardNum = "";
        bankName = "";
        phoneNumber = "";
        bankInfoList = new ArrayList<UserBankInfo>();
        hasRemain = false;
        hasDeduct = false;
        requestingBank = false;
        bankLock = new Object();
        bankLoaded = true;
        requestingDeduct = false;
        deductLock = new Object();
        limitLoaded = true;
        paying = false;
        payLock = new Object();
        verifying = false;
        verifyLock = new Object();
        resendCount = 0;
        verifyCodeDialog = null;
        verifyCode = null;
        okType = 0;
        failType = 1;
    }

    /**
     * Packs the amounts as serializable BigDecimal extras under the same keys that initViews reads
     * back, then plays the push-left transition.
     */
    public static void start(Activity activity, BigDecimal dueAmount, BigDecimal remainAmount, String payType, String payFlag) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("extra_amount", dueAmount);
        intent.putExtra("extra_remain", remainAmount);
        intent.putExtra("extra_pay_type", payType);
        intent.putExtra("extra_pay_flag", payFlag);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so that the finished activity no longer
        // receives events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        // Registers before any load is started, so the onEventMainThread handlers are in place
        // when the workers report back.
        EventBus.getDefault().register(this);
        amountInput = (AutoCompleteClearEditText) findViewById(R.id.repay_amount_input);
        amountHint = (TextView) findViewById(R.id.amount_hint);
        remainHint = (TextView) findViewById(R.id.remain_amount_hint);
        balanceHelpIcon = (ImageView) findViewById(R.id.balance_help_icon);
        interestText = (TextView) findViewById(R.id.interest_text);
        agreeCheckBox = (CheckBox) findViewById(R.id.agreement_checkbox);
        deductText = (TextView) findViewById(R.id.deduct_text);
        remainRow = findViewById(R.id.use_balance_row);
        deductRow = findViewById(R.id.pay_interest_row);
        payButton = (Button) findViewById(R.id.sure_repay_button);
        bankCardRow = findViewById(R.id.bank_card_row);
        addBankRow = findViewById(R.id.add_bank_row);
        closeButton = (ImageView) findViewById(R.id.cancel_button);
        titleText = (TextView) findViewById(R.id.title_text);
        bankNameText = (TextView) findViewById(R.id.tv_bank_name_item);
        bankNumberText = (TextView) findViewById(R.id.tv_bank_num_item);
        bankLimitText = (TextView) findViewById(R.id.tv_bank_limit);
        bankIcon = (ImageView) findViewById(R.id.bank_icon);
        overpayText = (TextView) findViewById(R.id.overpay_text);
        // The extras are read here, before initListeners uses the amounts and the pay type.
        Intent intent = getIntent();
        if (intent != null) {
            dueAmount = (BigDecimal) intent.getSerializableExtra("extra_amount");
            remainAmount = (BigDecimal) intent.getSerializableExtra("extra_remain");
            payType = intent.getStringExtra("extra_pay_type");
            payFlag = intent.getStringExtra("extra_pay_flag");
        }
    }

    @Override
    protected void initData() {
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
        agreeCheckBox.setOnCheckedChangeListener(new CoinSwitchListener(this));
        imageLoader = ImageLoader.getInstance();
        // A default configuration is built from this activity for the shared loader each time the
        // screen is set up.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // One placeholder drawable covers loading, an empty URI and a failure, and nothing is
        // cached in memory or on disk.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.iv_default_image).showImageForEmptyUri(R.drawable.iv_default_image).showImageOnFail(R.drawable.iv_default_image).cacheInMemory(false).cacheOnDisk(false).build();
    }

    @Override
    protected void initListeners() {
        // Limits the input to the length and decimal filters built in AppUtils.
        amountInput.setFilters(new InputFilter[]{AppUtils.createLengthFilter(this), AppUtils.createDecimalFilter(this)});
        amountInput.setOnKeyListener(new EnterKeyListener(this));
        // Ties the pay button's enabled state to whether the amount field is filled, starting from
        // the field's current state.
        setupAmountFilter();
        // compareTo == 1 means strictly greater, so a zero balance keeps the row hidden. The hint
        // shows the smaller of balance and due amount: a balance of 300 against 200 due shows 200.
        if (remainAmount.compareTo(BigDecimal.ZERO) == 1) {
            hasRemain = true;
            remainRow.setVisibility(0);
            remainHint.setText(String.format(getString(R.string.balance_amount), AppUtils.formatAmount(remainAmount.min(dueAmount).toString())));
            balanceHelpIcon.setOnClickListener(this);
        }
        if (dueAmount != null) {
            amountInput.setText(dueAmount.toString());
            amountHint.setText(String.format(getString(R.string.full_amount), AppUtils.formatAmount(dueAmount.toString())));
        }
        // Other pay types leave the field's default enabled state unchanged.
        if (payType.equals("4")) {
            amountInput.setEnabled(true);
        } else if (payType.equals("13")) {
            amountInput.setEnabled(false);
        }
        titleText.setText(R.string.repay_input_amount);
        payButton.setOnClickListener(this);
        bankCardRow.setOnClickListener(this);
        addBankRow.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // When the balance covers the whole due amount, no card list is requested.
        if (remainAmount.compareTo(dueAmount) == -1) {
            loadBankCards();
        }
        // Always requested; the deduction fields stay at zero until a successful LimitEvent
        // arrives.
        loadDeductConfig();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected String getPageName() {
        return "支付页面";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bank_card_row:
            case R.id.add_bank_row:
                EventTracker.trackEvent(this, "支付-设置还款银行卡");
                // Both the filled card row and the add-card row open card setup with the current
                // card and phone; the choice comes back through onActivityResult.
                PaymentBankSetActivity.startForResult(this, bankCardRequestCode, bankCardNum, phoneNumber);
                break;
            case R.id.sure_repay_button:
                // Focus is cleared and the clear icon hidden before validation reads the input.
                amountInput.clearFocus();
                amountInput.setClearIconVisible(false);
                if (validateAmount()) {
                    resendCount++;
                    if (resendCount > 1) {
                        EventTracker.trackEvent(getApplicationContext(), "支付-重新获取验证码");
                    } else {
                        EventTracker.trackEvent(getApplicationContext(), "支付-获取手机验证码");
                    }
                    requestPayment();
                }
                break;
            case R.id.cancel_button:
                finish();
                break;
            case R.id.balance_help_icon:
                EventTracker.trackEvent(this, "支付-余额说明");
                Resources resources = getResources();
                MaskActivity.showTextDialog(this, R.layout.dialog_rule_one, 999, resources.getString(R.string.balance_title), resources.getString(R.string.balance_help_text), true);
                break;
            default:
                break;
        }
    }

    /**
     * An empty field or a lone "." counts as 0.00, so the BigDecimal parse cannot fail on them.
     */
    final void updateAmountHint() {
        String amountText = amountInput.getText().toString();
        if (TextUtils.isEmpty(amountText) || amountText.equals(".")) {
            amountText = "0.00";
        }
        // Checks run in priority order. With 500 due, 600 entered gives the red overpayment text.
        // Otherwise, with a positive card limit of 2000 and a stored overpayAmount of 3000, the
        // red limit text shows. Anything else gets the grey full-amount text. The limit check
        // reads the overpayAmount stored by the last updateOverpayText call.
        if (new BigDecimal(amountText).compareTo(dueAmount) == 1) {
            amountHint.setText(String.format(getString(R.string.overpayment), AppUtils.formatAmount(dueAmount.toString())));
            amountHint.setTextColor(getResources().getColor(R.color.hint_text_red));
        } else if (bankLimit != null && bankLimit.compareTo(BigDecimal.ZERO) == 1 && overpayAmount != null && overpayAmount.compareTo(bankLimit) == 1) {
            amountHint.setText(R.string.exceed_bank_limit);
            amountHint.setTextColor(getResources().getColor(R.color.hint_text_red));
        } else {
            amountHint.setText(String.format(getString(R.string.full_amount), AppUtils.formatAmount(dueAmount.toString())));
            amountHint.setTextColor(getResources().getColor(R.color.hint_text_gray));
        }
    }

    final void updateDeductText() {
        String amountText = amountInput.getText().toString();
        if (TextUtils.isEmpty(amountText) || amountText.equals(".")) {
            amountText = "0.00";
        }
        BigDecimal amount = new BigDecimal(amountText);
        // Balance left unused, never below zero. The hint then shows the balance actually used,
        // remain minus leftover: balance 300 with 200 entered leaves 100 and shows 200 used; with
        // 500 entered it leaves 0 and shows 300.
        BigDecimal remainAfterPayment = BigDecimal.ZERO.max(remainAmount.subtract(amount));
        remainHint.setText(String.format(getString(R.string.balance_amount), AppUtils.formatAmount(remainAmount.subtract(remainAfterPayment).toString())));
        if (hasDeduct) {
            if (amount.compareTo(remainAmount) > 0) {
                // The deduction is the smallest of the cap, the amount times the rate rounded down
                // to whole units (rounding mode 1 is ROUND_DOWN), and the part not covered by the
                // balance. Example: amount 1000, balance 200, rate 0.05, cap 30 gives min(30, 50,
                // 800) = 30.
                deductAmount = maxDeduct.min(amount.multiply(deductRate).setScale(0, 1)).min(amount.subtract(remainAmount)).setScale(0, 1);
            } else {
                deductAmount = BigDecimal.ZERO;
            }
        } else {
            deductAmount = BigDecimal.ZERO;
        }
        // Deduction still unused after this payment, shown to the user; with a cap of 30 and 30
        // used it is 0.
        BigDecimal remainDeduct = maxDeduct.subtract(deductAmount);
        if (hasRemain && hasDeduct) {
            deductText.setVisibility(0);
            deductText.setText(String.format(getString(R.string.pay_deduct_dialog), AppUtils.formatAmount(remainAfterPayment.toString()), remainDeduct.toString()));
        } else if (hasRemain) {
            deductText.setVisibility(0);
            deductText.setText(String.format(getString(R.string.deduct_hint_text_top), AppUtils.formatAmount(remainAfterPayment.toString())));
        } else if (hasDeduct) {
            deductText.setVisibility(0);
            deductText.setText(String.format(getString(R.string.deduct_yrb_amount), remainDeduct.toString()));
        } else if (remainRow.getVisibility() != 0 && deductRow.getVisibility() != 0) {
            deductText.setVisibility(8);
        } else {
            deductText.setVisibility(4);
        }
    }

    final void updateOverpayText() {
        String amountText = amountInput.getText().toString();
        if (TextUtils.isEmpty(amountText) || amountText.equals(".")) {
            amountText = "0.00";
        }
        BigDecimal amount = new BigDecimal(amountText);
        // When the balance exceeds the whole due amount, nothing goes to the card and a fixed tip
        // replaces the figure.
        if (remainAmount.compareTo(dueAmount) == 1) {
            overpayText.setText(R.string.pay_amount_tip);
            overpayAmount = new BigDecimal("0.00");
        } else {
            if (remainAmount.compareTo(amount) == 1) {
                overpayAmount = new BigDecimal("0.00");
            } else {
                // deductAmount must already be set, which is why callers run updateDeductText
                // first. Example: 1000 entered, balance 200 and a deduction of 30 leave 770 for
                // the card.
                overpayAmount = amount.subtract(remainAmount).subtract(deductAmount);
            }
            SpannableString spannableString = new SpannableString(String.format(getString(R.string.overpay_hint), overpayAmount));
            // The colour and size spans skip the first eight characters and the last one; flag 33
            // is SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hint_text_red)), 8, spannableString.length() - 1, 33);
            spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_28)), 8, spannableString.length() - 1, 33);
            overpayText.setText(spannableString);
        }
    }

    private void updateBankCardView() {
        // A card counts as selected only when both its number and its name are non-empty;
        // otherwise the add row shows and paying is blocked.
        if (!TextUtils.isEmpty(bankCardNum) && !TextUtils.isEmpty(bankName)) {
            addBankRow.setVisibility(8);
            bankCardRow.setVisibility(0);
            bankNameText.setText(bankName);
            bankNumberText.setText(MaskUtils.maskCardNumber(this, bankCardNum));
            if (bankLimit.compareTo(new BigDecimal("999999.99")) == 0) {
                bankLimitText.setText("暂无限额数据");
            } else {
                bankLimitText.setText(MaskUtils.formatLimit(Double.valueOf(Double.parseDouble(bankLimit.toString()))));
            }
            imageLoader.displayImage(bankLogo, bankIcon, imageOptions);
            // The button is only enabled here, never disabled, so an empty field keeps whatever
            // state the fill watcher set.
            if (!TextUtils.isEmpty(amountInput.getText().toString())) {
                payButton.setEnabled(true);
            }
        } else {
            addBankRow.setVisibility(0);
            bankCardRow.setVisibility(8);
            payButton.setEnabled(false);
        }
    }

    /**
     * Uses the same formula as the deduction in updateDeductText but ignores hasDeduct, so the
     * row's figure is there whenever it is made visible.
     */
    final void updateInterestText() {
        String amountText = amountInput.getText().toString();
        if (TextUtils.isEmpty(amountText) || amountText.equals(".")) {
            amountText = "0.00";
        }
        BigDecimal amount = new BigDecimal(amountText);
        BigDecimal interest = BigDecimal.ZERO;
        if (amount.compareTo(remainAmount) > 0) {
            interest = maxDeduct.min(amount.multiply(deductRate).setScale(0, 1)).min(amount.subtract(remainAmount)).setScale(0, 1);
        }
        interestText.setText(String.format(getString(R.string.interest_amount), Integer.valueOf(interest.intValue()), AppUtils.formatAmount(interest.toString())));
    }

    private void setupAmountFilter() {
        FilledFormWatcher filledFormWatcher = new FilledFormWatcher(new PayButtonStateCallback(this));
        filledFormWatcher.addView(amountInput);
        // Pushes the current fill state at once instead of waiting for the first edit.
        filledFormWatcher.notifyFilledState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK; a cancelled card setup leaves the current card as it was.
        if (requestCode == bankCardRequestCode && resultCode == -1) {
            bankName = data.getStringExtra("bank_card_name");
            bankCardNum = data.getStringExtra("bank_card_num");
            bankLogo = data.getStringExtra("bank_card_logo");
            phoneNumber = data.getStringExtra("phone_num");
            String limit = data.getStringExtra("bank_limit");
            // A missing limit falls back to 999999.99, which later shows as "no limit data" and in
            // practice never blocks payment.
            if (TextUtils.isEmpty(limit)) {
                bankLimit = new BigDecimal("999999.99");
            } else {
                bankLimit = new BigDecimal(limit);
            }
            updateAmountHint();
            updateBankCardView();
        }
    }

    /**
     * Ignored while a load is already running. Without a network it only shows a toast, and
     * bankLoaded stays true.
     */
    private void loadBankCards() {
        if (!requestingBank) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (bankLock) {
                    requestingBank = true;
                    bankLoaded = false;
                }
                showLoading(false, R.string.loading_data);
                new Thread(new UserHistoryBankLoader(this)).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.networ_error, ToastUtil.DURATION_SHORT);
            }
        }
    }

    public void onEventMainThread(BankCardEvent3 event) {
        bankLoaded = true;
        // Each load clears its flag when it starts, so the loading indicator is dismissed only
        // once every started request has returned.
        if (bankLoaded && limitLoaded) {
            dismissLoading();
        }
        // Only status 0 replaces the card; the view and hint are refreshed for every status.
        switch (event.getStatus()) {
            case 0:
                if (bankInfoList.size() > 0) {
                    UserBankInfo info = bankInfoList.get(0);
                    if (info != null) {
                        bankName = info.getBankName();
                        bankCardNum = info.getCardNo();
                        // The limit string from the card info is parsed straight into a
                        // BigDecimal.
                        bankLimit = new BigDecimal(info.getLimit());
                        bankLogo = info.getIcon();
                        phoneNumber = info.getPhoneNumber();
                    }
                }
                break;
            default:
                break;
        }
        updateBankCardView();
        updateAmountHint();
    }

    /**
     * Same guard and flag pattern as loadBankCards, using requestingDeduct, limitLoaded and
     * deductLock.
     */
    private void loadDeductConfig() {
        if (!requestingDeduct) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (deductLock) {
                    requestingDeduct = true;
                    limitLoaded = false;
                }
                showLoading(false, R.string.loading_data);
                new Thread(new ValidYrbLoader(this)).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.networ_error, ToastUtil.DURATION_SHORT);
            }
        }
    }

    public void onEventMainThread(LimitEvent event) {
        limitLoaded = true;
        if (bankLoaded && limitLoaded) {
            dismissLoading();
        }
        switch (event.getStatus()) {
            case 0:
                // The deduction is offered only when the balance falls short of the due amount and
                // both rate and cap are positive. The first figure uses the full due amount: 1000
                // due, no balance, rate 0.05 and cap 30 give 30.
                if (remainAmount.compareTo(dueAmount) == -1 && maxDeduct.compareTo(BigDecimal.ZERO) == 1 && deductRate.compareTo(BigDecimal.ZERO) == 1) {
                    hasDeduct = true;
                    deductAmount = maxDeduct.min(dueAmount.multiply(deductRate).setScale(0, 1)).min(dueAmount.subtract(remainAmount)).setScale(0, 1);
                    deductRow.setVisibility(0);
                    interestText.setText(String.format(getString(R.string.interest_amount), Integer.valueOf(deductAmount.intValue()), AppUtils.formatAmount(deductAmount.toString())));
                }
                // These recompute from the current input in dependency order: the deduction, then
                // the card share that subtracts it.
                updateInterestText();
                updateDeductText();
                updateOverpayText();
                break;
            default:
                break;
        }
        // Runs after updateOverpayText so the limit check sees the new overpayAmount.
        updateAmountHint();
    }

    private boolean validateAmount() {
        String amountText = amountInput.getText().toString();
        if (TextUtils.isEmpty(amountText) || amountText.equals(".")) {
            amountText = "0.00";
        }
        // Also stored for the success page that starts after a successful payment.
        repayAmount = new BigDecimal(amountText);
        // overpayAmount is still null when no LimitEvent succeeded, so it is computed here before
        // the limit check below.
        if (overpayAmount == null) {
            updateDeductText();
            updateOverpayText();
        }
        if (!"1".equals(payFlag)) {
            BigDecimal minRepayAmt = new BigDecimal(100);
            // With 500 due: 80 is rejected as under 100 unless it equals the full due amount, 600
            // asks for confirmation, and 450 is rejected because 50 would remain. 500 and 400
            // pass.
            if (repayAmount.compareTo(dueAmount) != 0 && repayAmount.compareTo(minRepayAmt) == -1) {
                ToastUtil.showText(this, "还款金额不能小于100元", ToastUtil.DURATION_SHORT);
                return false;
            } else if (repayAmount.compareTo(dueAmount) == 1) {
                showConfirmDialog(1, getString(R.string.confirm_payment));
                return false;
            } else if (dueAmount.subtract(repayAmount).compareTo(minRepayAmt) == -1 && dueAmount.subtract(repayAmount).compareTo(BigDecimal.ZERO) != 0) {
                ToastUtil.showText(this, "剩余还款金额不能小于100元（剩余金额 = 应还金额 - 还款金额）", ToastUtil.DURATION_SHORT);
                return false;
            }
        }
        // Exceeding the card limit asks for confirmation with dialog type 0, while type 1 is used
        // for paying more than is due.
        if (overpayAmount.compareTo(bankLimit) == 1) {
            showConfirmDialog(0, String.format(getString(R.string.exceed_bank_limit_hint), bankName + MaskUtils.formatLimit(Double.valueOf(Double.parseDouble(bankLimit.toString())))));
            return false;
        }
        return true;
    }

    /**
     * Also reached from onPollRequested for a resend; the loading indicator is skipped while the
     * code dialog is still showing.
     */
    private void requestPayment() {
        if (!paying) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (payLock) {
                    paying = true;
                }
                if (verifyCodeDialog == null || !verifyCodeDialog.isShowing()) {
                    showLoading(false, "处理还款中......");
                }
                new Thread(new SubmitPaymentRunnable(this)).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.networ_error, ToastUtil.DURATION_SHORT);
            }
        }
    }

    /**
     * Runs after onVerifyCodeSubmitted has stored verifyCode, and shows the loading indicator
     * while the worker runs.
     */
    private void submitVerifyCode() {
        if (!verifying) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (verifyLock) {
                    verifying = true;
                }
                showLoading(false, "处理还款中......");
                new Thread(new VerifyOrderRunnable(this)).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.networ_error, ToastUtil.DURATION_SHORT);
            }
        }
    }

    private void showAlertDialog(String title, String content, String buttonText) {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.show(this);
        commonDialog.titleView.setText(title);
        commonDialog.messageText.setText(content);
        commonDialog.getConfirmButton().setText(buttonText);
        // The confirm button's behaviour is handled by PaymentClickListener, which is given the
        // dialog.
        commonDialog.getConfirmButton().setOnClickListener(new PaymentClickListener(this, commonDialog));
    }

    private void showConfirmDialog(int type, String content) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText(content);
        dialog.getLeftButton().setText("不了");
        dialog.getConfirmButton().setText("同意");
        // Not cancellable, so the user has to choose; the confirm listener receives the type and
        // the text to tell the two cases apart.
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new PaymentConfirmListener(this, dialog, content, type));
        dialog.getLeftButton().setOnClickListener(new PaymentRefuseListener(this, content, dialog));
    }

    public void onEventMainThread(PayCheckEvent event) {
        switch (event.getStatus()) {
            case 0:
                // When nothing is left for the card (the balance covers the payment), the screen
                // goes straight to the success page and no SMS code is needed.
                if (overpayAmount.compareTo(BigDecimal.ZERO) == 0) {
                    EventTracker.trackEvent(getApplicationContext(), "支付-获取手机验证码");
                    PayKuaiqianSuccessActivity.start(this, repayAmount, serviceFee, overpayAmount, deductAmount, orderNo, 2, payType);
                    finish();
                } else if (verifyCodeDialog == null || !verifyCodeDialog.isShowing()) {
                    verifyCodeDialog = MessageVerifyCodeDialog.create(this, this);
                    String verifyHint = String.format(getString(R.string.repay_verify_hint), MaskUtils.maskPhone(phoneNumber));
                    verifyCodeDialog.setTitle(verifyHint);
                    verifyCodeDialog.show();
                    return;
                } else {
                    return;
                }
                return;
            case 1:
            // Statuses 1 and 2 both show the event's message in an alert.
            case 2:
                showAlertDialog("提示", event.getMessage(), "确定");
                return;
            default:
                return;
        }
    }

    public void onEventMainThread(PayResultEvent event) {
        switch (event.getStatus()) {
            case 0:
                EventTracker.trackEvent(getApplicationContext(), "确认支付-支付成功");
                // The success page receives the amount, fee, card share, deduction, order number
                // and pay type stored on this screen.
                PayKuaiqianSuccessActivity.start(this, repayAmount, serviceFee, overpayAmount, deductAmount, orderNo, 2, payType);
                finish();
                return;
            case 1:
            case 2:
                EventTracker.trackEvent(getApplicationContext(), "确认支付-支付失败");
                showAlertDialog("提示", event.getMessage(), "确定");
                return;
            default:
                return;
        }
    }

    @Override
    public void onVerifyCodeSubmitted(String code) {
        // The code is stored before submitting, for use during verification.
        verifyCode = code;
        EventTracker.trackEvent(getApplicationContext(), "支付-输入验证码去支付");
        submitVerifyCode();
    }

    @Override
    public void onPollRequested() {
        // "input_method" is Context.INPUT_METHOD_SERVICE; the keyboard is hidden using the code
        // field's window token before the dialog closes.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        if (verifyCodeDialog.findViewById(R.id.message_verify_code) != null) {
            inputMethodManager.hideSoftInputFromWindow(verifyCodeDialog.findViewById(R.id.message_verify_code).getWindowToken(), 0);
        }
        if (verifyCodeDialog != null && verifyCodeDialog.isShowing()) {
            verifyCodeDialog.dismiss();
        }
        // Asks for a new code by submitting the payment again; PayCheckEvent then reopens the code
        // dialog.
        requestPayment();
    }

    /**
     * 还款验证码对话框只用输入验证码的按钮，没有“我已发送短信”的确认
     */
    @Override
    public void onVerifyDialogConfirmed() {
    }
}
