/*
 * Shows the credit amount and period produced by the credit verification screen and lets the user
 * submit the loan application from here. The result arrives either as a sticky CreditEvent2 with
 * pollStatus 1007, posted by OverDueNormalCreditActivity.openForecast, or as a credit status
 * event. Submitting goes through CreditInfoUploader.uploadRepay, and its outcome returns as
 * ApplyResultEvent2. Success paths post a CreditEvent with status 20000, which the credit
 * verification screen answers by finishing, and they clear the cache. Bus registration happens in
 * initData and is undone in onDestroy.
 */
package com.melmevio.ui.applynormal.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.app.store.CacheUtil;
import com.melmevio.event.CreditEvent;
import com.melmevio.event.CreditEvent2;
import com.melmevio.event.ApplyResultEvent2;
import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.loannormal.report.CreditReportDescActivity;
import com.melmevio.util.AppUtils;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

public class OverDueForeCastActivity extends BasicActivity implements OnClickListener {

    TextView amountText;
    TextView periodText;
    Button submitButton;
    RelativeLayout retryLayout;
    ImageView backButton;
    TextView titleText;
    ImageView helpButton;
    LinearLayout progressLayout;
    /**
     * Last amount and period shown; both stay empty strings until an event supplies them.
     */
    String amount = "";
    String period = "";

    /**
     * Opened from OverDueNormalCreditActivity.openForecast right after the sticky result event is
     * posted, so the sticky registration below picks that event up.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OverDueForeCastActivity.class));
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void initViews() {
        amountText = (TextView) findViewById(R.id.amountTV);
        periodText = (TextView) findViewById(R.id.periodTv);
        submitButton = (Button) findViewById(R.id.submit);
        retryLayout = (RelativeLayout) findViewById(R.id.retry_layout);
        // The retry row and the progress layout both start hidden.
        retryLayout.setVisibility(View.GONE);
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.title_text);
        helpButton = (ImageView) findViewById(R.id.btn_help);
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        submitButton.setOnClickListener(this);
        retryLayout.setOnClickListener(this);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Sticky registration immediately delivers the last sticky CreditEvent2, including the
            // 1007 result posted before this activity started.
            EventBus.getDefault().registerSticky(this);
        }
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        helpButton.setImageResource(2130837892);
        helpButton.setVisibility(View.VISIBLE);
        titleText.setText("征信信息");
    }

    /**
     * Runs on every resume, not only the first, so each return to this screen shows the loading
     * indicator and starts another contacts upload. This class closes the indicator when a
     * CreditEvent2 pollStatus or an ApplyResultEvent2 submitState of 0 arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoading(true, "正在同步数据，请稍等....");
        CreditInfoUploader.getInstance(this).uploadContacts();
    }

    /**
     * 显示征信额度结果
     */
    private void showCreditResult() {
        // The null check guards against events that carry null fields. An empty amount is still
        // passed to formatAmount.
        if (period != null && amount != null) {
            amountText.setText(AppUtils.formatAmount(amount));
            periodText.setText(period);
        }
    }

    /**
     * Poll status, credit status and post result are tested separately rather than as one else
     * chain, so a single event can trigger several of the branches below.
     */
    public void onEventMainThread(CreditEvent2 event) {
        if (event.getPollStatus() == 0) {
            dismissLoading();
        }
        // 1007 is the value openForecast sets on the sticky event that carries the entered credit
        // info with its amount and period.
        if (event.getPollStatus() == 1007) {
            amount = event.getCreditInfo().getAmount();
            period = event.getCreditInfo().getPeriod();
            showCreditResult();
            // Removing the sticky copy stops it from being redelivered to a later registerSticky,
            // for example when this screen is opened again.
            EventBus.getDefault().removeStickyEvent(event);
        }

        // A credit status of 1000 overwrites the values with the result nested in the event's
        // data. Because it runs after the 1007 check, it wins when both are set in the same event.
        if (event.getCreditStatusState() == 1000) {
            amount = event.getData().getCreditResult().getAmount();
            period = event.getData().getCreditResult().getPeriod();
            showCreditResult();
        } else if (event.getCreditStatusState() == 1002) {
        } else if (event.getCreditStatusState() == 1001) {
        }

        // A post result of 1000 posts status 20000 with refresh set, then drops the cached loan
        // info and the rest of the cache; this screen itself stays open.
        if (event.getPostInfoResult() == 1000) {
            CreditEvent creditEvent = new CreditEvent();
            creditEvent.setStatus(20000);
            creditEvent.setRefresh(true);
            EventBus.getDefault().post(creditEvent);
            CacheUtil.remove("LOAN_INFO");
            CacheUtil.clear(this);

        }
        else if (event.getPostInfoResult() == 1002
                || event.getPostInfoResult() == 1001) { // 失败

            // Code 20544 closes this screen, posts status 20000 without refresh, clears the cache
            // and broadcasts a tab change with status_borrow_repay 1. Any other failure code only
            // shows the server message.
            if (event.getCode().equals("20544")) {
                finish();
                CreditEvent creditEvent = new CreditEvent();
                creditEvent.setStatus(20000);
                EventBus.getDefault().post(creditEvent);
                CacheUtil.clear(this);
                CacheUtil.remove("LOAN_INFO");
                Intent intent = new Intent(
                        "com.melmevio.CHANGE_TAB_STATUS");
                intent.putExtra("status_borrow_repay", 1);
                sendBroadcast(intent);
            } else {
                ToastUtil.showText(this, event.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 申请提交结果的事件
     */
    public void onEventMainThread(ApplyResultEvent2 applyEvent) {
        // State 0 closes the loading indicator; the other states are checked independently below.
        if (applyEvent.getSubmitState() == 0) {
            dismissLoading();
        }
        // Success posts status 20000 with refresh, clears the loan info and the cache, and closes
        // this screen after the toast.
        if (applyEvent.getSubmitState() == 5000) { // 提交成功
            ToastUtil.showText(this, "完成借款申请", Toast.LENGTH_SHORT);
            CreditEvent creditEvent = new CreditEvent();
            creditEvent.setStatus(20000);
            creditEvent.setRefresh(true);
            EventBus.getDefault().post(creditEvent);
            CacheUtil.remove("LOAN_INFO");
            CacheUtil.clear(this);
            finish();
        } else if (applyEvent.getSubmitState() == 5001
                || applyEvent.getSubmitState() == 5002) { // 失败

            // Codes 21901, 21902 and 21903 close the screen, and the message toast below is shown
            // for every failure, whether or not the screen closes.
            if (applyEvent.getCode().equals("21901")) {
                finish();
            } else if (applyEvent.getCode().equals("21902")) {
                finish();
            } else if (applyEvent.getCode().equals("21903")) {
                finish();
            }
            ToastUtil.showText(this, applyEvent.getMessage(), Toast.LENGTH_SHORT);
        }

    }

    @Override
    protected int getLayoutId() {
        return 2130903274;
    }

    @Override
    protected String getPageName() {
        return "普通/征信过期/额度结果";
    }

    /**
     * Submit and retry both show the loading indicator before their upload starts: submit calls
     * uploadRepay and retry calls uploadIdentity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                showLoading(true, "正在提交数据，请稍等....");
                CreditInfoUploader.getInstance(getApplicationContext()).uploadRepay();
                break;
            case R.id.btn_help:
                CreditReportDescActivity.launch(this);
                break;
            case R.id.retry_layout:
                showLoading(true, "正在提交数据,请稍等.....");
                CreditInfoUploader.getInstance(this).uploadIdentity();
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the registration in initData, so the bus stops delivering events
        // to this destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
