/*
 * Loan calculator screen: the user types an amount and picks a period from a spinner filled from
 * the cached fee table. Every amount edit and every spinner selection reruns computeFees.
 * computeFees strips the units, checks both values, finds the fee entry for the period and strips
 * percent signs from its three rates. It then passes everything to FileUtil.calculateRepayment,
 * whose result array fills the result views. onCreate must read the intent flag and call findView
 * before initView, because initView picks the hint from the flag and wires listeners onto the
 * bound views.
 */
package com.melmevio.ui.about;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.entity.LoanFee;
import com.melmevio.entity.YrdAsInitInterest;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.SpinnerButton;
import com.melmevio.ui.widget.SpinnerSelectListener;
import com.melmevio.util.AppUtils;
import com.melmevio.util.FileUtil;

import java.util.ArrayList;

public class ApplyComputeActivity extends BasicActivity {
    AutoCompleteClearEditText amountInput;
    SpinnerButton periodSpinner;
    private TextView repaymentView;
    private TextView monthPaymentView;
    private TextView interestView;
    private TextView serviceFeeView;
    private TextView totalFeeView;
    private String amountValue;
    private String periodValue;
    private ArrayList<LoanFee> feeList;
    private String[] periodLabels;
    private final String monthUnit = "个月";
    private String resultFormat;
    private final String yuanUnit = "元";
    /**
     * Holds FLAG_SECOND's value by default; onCreate replaces it with the "flag" extra when one is
     * present.
     */
    private int entryFlag = 2;

    /**
     * Removes the yuan unit and hands the rest to AppUtils.removeThousandsSeparators, so "5000元"
     * becomes "5000" before that call. Null or empty input is returned unchanged.
     */
    private String stripYuan(String value) {
        return !TextUtils.isEmpty(value) ? AppUtils.removeThousandsSeparators(value.replace(yuanUnit, "")) : value;
    }

    /**
     * Drops the month unit, so a spinner label such as "12个月" becomes "12"; null or empty input is
     * returned as is.
     */
    private String stripMonthUnit(String value) {
        return !TextUtils.isEmpty(value) ? value.replace(monthUnit, "") : value;
    }

    private void initView() {
        // Only the two known flag values set a hint; any other flag leaves the field without one.
        switch (entryFlag) {
            case FastApplyModelActivity.FLAG_FIRST:
                amountInput.setHint("请输入1万-10万");
                break;
            case FastApplyModelActivity.FLAG_SECOND:
                amountInput.setHint("请输入1万-50万");
                break;
        }
        // Assumes the fee table ("fastloan_apply_fee", loaded by the home screen) is already in the
        // data cache. A missing entry leaves it null and this line throws.
        YrdAsInitInterest interest = (YrdAsInitInterest) AppController.getInstance().getDataCache().get("fastloan_apply_fee");
        feeList = interest.getInterestList();
        periodLabels = new String[feeList.size()];
        // Builds one label per fee entry, in list order, by appending the month unit to its
        // period, so spinner positions line up with feeList indexes.
        for (int i = 0; i < feeList.size(); i++) {
            periodLabels[i] = String.valueOf(feeList.get(i).getBorrowPeriod()) + monthUnit;
        }
        periodSpinner.setPrompt("选择期限");
        periodSpinner.setItems(periodLabels);
        resultFormat = getString(R.string.compute_format);
        // Typed text passes through the decimal filter first, so the watcher added next only ever
        // sees filtered text.
        amountInput.setFilters(new InputFilter[] { AppUtils.createDecimalFilter(this) });
        amountInput.addTextChangedListener(amountWatcher);
        periodSpinner.setOnItemSelectedListener(new SpinnerSelectListener() {
            @Override
            public void onSelect(int position) {
                computeFees();
            }
        });
    }

    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            computeFees();
        }
    };

    final void computeFees() {
        // With either field empty, every result shows zero through the same format instead of
        // keeping stale numbers.
        if (TextUtils.isEmpty(amountInput.getText()) || TextUtils.isEmpty(periodSpinner.getText())) {
            repaymentView.setText("￥" + String.format(resultFormat, "0.00"));
            monthPaymentView.setText("￥" + String.format(resultFormat, "0.00"));
            serviceFeeView.setText(String.format(resultFormat, "0.00"));
            totalFeeView.setText(String.format(resultFormat, "0.00"));
            interestView.setText(String.format(resultFormat, "0.00"));
            return;
        }
        String amount_input = amountInput.getText().toString();
        String amount_value = stripYuan(amount_input);
        // Accepts digits with an optional fractional part: "5000" and "5000.5" pass, while "5000."
        // and "-5" fail. On failure only a toast appears, and the previous results stay on screen.
        if (!amount_value.matches("\\d+(\\.\\d+)?")) {
            Toast.makeText(this, "借款金额格式出错", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored only after validation, so these fields always hold the last accepted values.
        this.amountValue = amount_value;
        String period_input = periodSpinner.getText().toString();
        String period_value = stripMonthUnit(period_input);
        if (!period_value.matches("\\d+(\\.\\d+)?")) {
            Toast.makeText(this, "借款期限格式出错", Toast.LENGTH_SHORT).show();
            return;
        }
        this.periodValue = period_value;
        LoanFee lonaFee = null;
        // Takes the first entry whose period equals the chosen value; with no match the method
        // returns and the views keep what they showed.
        for (int i = 0; i < feeList.size(); i++) {
            if (period_value.equals(feeList.get(i).getBorrowPeriod())) {
                lonaFee = feeList.get(i);
                break;
            }
        }
        if (lonaFee == null) {
            return;
        }
        String rate = lonaFee.getBorrowRate();
        // Cuts each rate at its first percent sign, so "0.5%" becomes "0.5" and the calculator
        // receives bare numbers; a rate without a sign passes through unchanged.
        if (rate.contains("%")) {
            rate = rate.substring(0, rate.indexOf("%"));
        }
        String month_fee_rate = lonaFee.getMonth_fee();
        if (month_fee_rate.contains("%")) {
            month_fee_rate = month_fee_rate.substring(0, month_fee_rate.indexOf("%"));
        }
        String once_fee_rate = lonaFee.getOnce_fee();
        if (once_fee_rate.contains("%")) {
            once_fee_rate = once_fee_rate.substring(0, once_fee_rate.indexOf("%"));
        }
        String[] valueFees = FileUtil.calculateRepayment(amount_value, period_value, rate, month_fee_rate, once_fee_rate);
        // A missing or empty total or monthly payment means the calculation gave nothing usable,
        // so no view is updated.
        if (valueFees[0] == null || "".equals(valueFees[0]) || valueFees[1] == null || "".equals(valueFees[1])) {
            return;
        }
        repaymentView.setText("￥" + String.format(resultFormat, valueFees[0]));
        monthPaymentView.setText("￥" + String.format(resultFormat, valueFees[1]));
        serviceFeeView.setText(String.format(resultFormat, AppUtils.formatAmountWithDigits(amount_value, 2)));
        totalFeeView.setText(String.format(resultFormat, valueFees[2]));
        interestView.setText(String.format(resultFormat, valueFees[3]));
    }

    private void findView() {
        amountInput = (AutoCompleteClearEditText) findViewById(R.id.compute_amount);
        periodSpinner = (SpinnerButton) findViewById(R.id.apply_period);
        monthPaymentView = (TextView) findViewById(R.id.monthpay);
        serviceFeeView = (TextView) findViewById(R.id.service_rate);
        totalFeeView = (TextView) findViewById(R.id.service_amount);
        repaymentView = (TextView) findViewById(R.id.total_pay);
        interestView = (TextView) findViewById(R.id.total_rate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.apply_compute;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same inflated view becomes the content and is the root in which initHeadViews looks
        // for the header.
        View mainView = LayoutInflater.from(this).inflate(R.layout.apply_compute, null);
        setContentView(mainView);
        // Read before initView, which chooses the amount hint from this value.
        entryFlag = getIntent().getIntExtra("flag", entryFlag);
        initHeadViews(mainView);
        setTitle("算一算");
        findView();
        initView();
    }
}
