/*
 * Shows a hub screen with a contact entry, a work entry and a submit button, and keeps their state
 * in step with the server. Each onResume shows a loading dialog and calls loadStepInfo, which
 * starts StepStatusTask on a new thread. The result arrives in onEventMainThread(StepEvent), which
 * stores stepInfo and repaints both entries. Clicking an entry opens ContactInfoActivity or
 * WorkInfoActivity with "1" or "0" taken from stepInfo. Submit calls
 * CreditInfoUploader.uploadExtra only when both flags are "1", and the outcome returns as a
 * BankInfoEvent.
 */
package com.melmevio.ui.applynormal.workcard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.entity.normalentry.StepStutasInfo;
import com.melmevio.event.BankInfoEvent;
import com.melmevio.event.StepEvent;
import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.widget.CreditReportValidItemView;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;
import com.melmevio.net.NetworkUtil;

import de.greenrobot.event.EventBus;

/**
 * 工作和联系人信息
 */
public class ContactAndWorkInfoActivity extends BasicActivity implements View.OnClickListener {

    CreditReportValidItemView workItem;
    Button submitButton;
    CreditReportValidItemView contactItem;
    ImageView closeButton;
    TextView titleView;

    /**
     * Null until a StepEvent with code 200 arrives; while it is null, both entries open with "0"
     * and submit only shows a toast.
     */
    StepStutasInfo stepInfo = null;

    @Override
    protected void initViews() {

        contactItem = (CreditReportValidItemView) findViewById(R.id.contact_item);
        workItem = (CreditReportValidItemView) findViewById(R.id.work_item);
        submitButton = (Button) findViewById(R.id.submit_button);
        closeButton = (ImageView) findViewById(R.id.close_button);
        titleView = (TextView) findViewById(R.id.page_title);

    }

    @Override
    protected void initData() {

        submitButton.setOnClickListener(this);
        contactItem.setOnClickListener(this);
        workItem.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        titleView.setText("工作和联系人信息");
        // Registration must be in place before loadStepInfo runs, or the StepEvent it may post
        // would reach no subscriber here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, so the entries are refreshed after a child screen
        // closes.
        showLoading(true, "正在更新状态,请稍等....");
        loadStepInfo();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_and_contact_info;
    }

    @Override
    protected String getPageName() {
        return "普通/工作&联系人信息";
    }


    /**
     * EventBus delivers this on the main thread. A normal result of 0 hides loading; 4000 locks
     * submit and closes the screen; 4001 or 4002 shows the event's message and keeps the screen
     * open; any other value changes nothing.
     */
    public void onEventMainThread(BankInfoEvent event) {

        if (event.getNormalResult() == 0) {
            dismissLoading();
        }

        if (event.getNormalResult() == 4000) {
            submitButton.setText("已提交");
            submitButton.setEnabled(false);
            finish();
        } else if (event.getNormalResult() == 4001
                || event.getNormalResult() == 4002) {
            ToastUtil.showText(this, event.getMessage(), 0);
        }
    }

    /**
     * Code 0 hides loading. Code 200 stores the data, disables submit when step four's status is
     * "2", and refreshes the entries. Code 201 or 202 shows the message and closes the screen.
     */
    public void onEventMainThread(StepEvent event) {

        if (event.getCode() == 0) {
            dismissLoading();
        }

        if (event.getCode() == 200) {
            stepInfo = event.getData();

            if (stepInfo != null) {
                if (stepInfo.getStepFour().getStatus().equals("2")) {
                    submitButton.setText("已提交");
                    submitButton.setEnabled(false);
                }
            }

            updateStatusViews();

        } else if (event.getCode() == 201 || event.getCode() == 202) {
            ToastUtil.showText(this, event.getMessage(), 0);
            finish();
        }
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ContactAndWorkInfoActivity.class);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_item:
                EventTracker.trackEvent(this, " 普通工作和联系人信息-联系人信息");
                // The flag passed on is "1" only when step four reports "1" for this part; any
                // other value, or stepInfo not yet loaded, gives "0".
                if (stepInfo != null) {
                    if (stepInfo.getStepFour().getContact().equals("1")) {
                        ContactInfoActivity.start(this, "1");
                    } else {
                        ContactInfoActivity.start(this, "0");
                    }
                } else {
                    ContactInfoActivity.start(this, "0");
                }
                break;
            case R.id.work_item:
                EventTracker.trackEvent(this, " 普通工作和联系人信息-工作信息");
                if (stepInfo != null) {
                    if (stepInfo.getStepFour().getWork().equals("1")) {
                        WorkInfoActivity.start4(this, "1");
                    } else {
                        WorkInfoActivity.start4(this, "0");
                    }
                } else {
                    WorkInfoActivity.start4(this, "0");
                }
                break;
            case R.id.submit_button:
                if (stepInfo == null) {
                    ToastUtil.showText(this, "请将信息填写完整再提交", 0);
                } else {
                    // Both parts must report "1". The loading dialog shown here is hidden by
                    // onEventMainThread(BankInfoEvent) when its normal result is 0.
                    if (stepInfo.getStepFour().getContact().equals("1")
                            && stepInfo.getStepFour().getWork().equals("1")) {
                        EventTracker.trackEvent(this, " 普通工作和联系人信息-确认提交");
                        showLoading(true, "正在提交信息,请稍等....");
                        CreditInfoUploader.getInstance(this).uploadExtra();
                    } else {
                        ToastUtil.showText(this, "请将信息填写完整再提交", 0);
                    }

                }

                break;
            case R.id.close_button:
                // Sets the application-wide debugFlag before finishing, the same as onBackPressed
                // does.
                CreditPersonApplication.debugFlag = true;
                finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CreditPersonApplication.debugFlag = true;
        finish();
    }

    /**
     * 更新view的状态
     */
    private void updateStatusViews() {
        // Maps each step-four flag to an item status: "1" gives 3 and anything else gives 1.
        // Nothing changes while stepInfo is null.
        if (stepInfo != null) {

            if (stepInfo.getStepFour().getContact().equals("1")) {
                contactItem.setStatus(3);
            } else {
                contactItem.setStatus(1);
            }

            if (stepInfo.getStepFour().getWork().equals("1")) {
                workItem.setStatus(3);
            } else {
                workItem.setStatus(1);
            }
        }
    }

    /**
     * Only the network check runs on the calling thread. When there is no network, a toast is
     * shown and a freshly built StepEvent is posted, so onEventMainThread(StepEvent) still runs as
     * it would for a reply.
     */
    public void loadStepInfo() {

        if (NetworkUtil.isNetworkAvailable(this)) {
            new Thread(new StepStatusTask(this)).start();
        } else {
            ToastUtil.showText(this, getString(R.string.network_not_available), ToastUtil.DURATION_SHORT);

            StepEvent event = new StepEvent();
            EventBus.getDefault().post(event);

        }
    }

}
