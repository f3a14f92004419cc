/*
 * Runs a three-step credit report request. Each step shows its own fragment in
 * R.id.report_container and lights the matching part of the step indicator and progress bar. The
 * first step appears on create. Later steps come from CloseDialogEvent: its code selects the step,
 * and its sid is passed to the new fragment and kept in the static reportSid. The help button
 * opens HPFCreditReportDescActivity.
 */
package com.melmevio.ui.hpf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.ui.loannormal.report.HPFCreditReportDescActivity;
import com.melmevio.event.CloseDialogEvent;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.loannormal.report.HPFCreditReportDescActivity;
import com.melmevio.util.EventTracker;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

/**
 * 申请公积金报告主Activity，分三个步骤展示
 */
public class HPFCreditReportActivity extends BasicActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageView backButton;
    private ImageView helpButton;

    private TextView stepOneText;
    private TextView stepTwoText;
    private TextView stepThreeText;

    private TextView stepOneBg;
    private TextView stepTwoBg;
    private TextView stepThreeBg;

    private ProgressBar progressBar;

    private FragmentManager fragmentManager = null;
    private Fragment currentFragment = null;
    /**
     * Reassigned by each showStep case, since a committed transaction cannot be reused.
     */
    FragmentTransaction transaction = null;

    /**
     * Static, so the last non-null sid is held at class level and outlives any one instance of
     * this activity.
     */
    public static String reportSid;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HPFCreditReportActivity.class);
        // Request code 67 identifies this screen's result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 67);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.head_title);
        backButton = (ImageView) findViewById(R.id.back_btn);
        helpButton = (ImageView) findViewById(R.id.help_btn);
        stepOneText = (TextView) findViewById(R.id.report_step_one_tv);
        stepTwoText = (TextView) findViewById(R.id.report_step_two_tv);
        stepThreeText = (TextView) findViewById(R.id.report_step_three_tv);
        stepOneBg = (TextView) findViewById(R.id.report_step_one);
        stepTwoBg = (TextView) findViewById(R.id.report_step_two);
        stepThreeBg = (TextView) findViewById(R.id.report_step_three);

        progressBar = (ProgressBar) findViewById(R.id.report_progress_bar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        // The first step is shown as soon as the activity is created, before any event arrives.
        // showStep touches the step views, so they must already be bound by initViews when this
        // runs.
        showStep(10, null);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        titleView.setText(getString(R.string.hpf_credit_report_title));
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);

        // 显示help Button
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setImageDrawable(this.getResources().getDrawable(R.drawable.hpf_acq_report));
    }

    public void onEventMainThread(CloseDialogEvent event) {
        // The event code picks the step, and the sid goes to that step's fragment even when null.
        showStep(event.getCode(), event.getSid());
        // A null sid leaves the stored reportSid unchanged.
        if (event.getSid() != null) {
            reportSid = event.getSid();
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hpf_creditreport_main;
    }

    @Override
    protected String getPageName() {
        return getString(R.string.hpf_report_page_name);
    }

    /**
     * Shows the fragment for the given step and updates the step indicator.
     */
    private void showStep(int step, String retrySid) {

        // Only codes 10, 20, 21, 22 and 30 are handled; any other code leaves the shown fragment
        // and indicators untouched. Codes 20, 21 and 22 are variants of step two that differ only
        // in the fragment, and all set 66%. Example: code 22 shows IdentityFailedFragment with the
        // sid, marks steps one and two blue and leaves step three grey.
        switch (step) {
            case 10:
                transaction = fragmentManager.beginTransaction();
                currentFragment = new HPFCreditReportLoginFragment();
                transaction.replace(R.id.report_container, currentFragment);
                // commitAllowingStateLoss lets an event that arrives after the state is saved
                // still switch the page, though that change may not survive a restore.
                transaction.commitAllowingStateLoss();

                stepOneText.setTextColor(getResources().getColor(R.color.hpf_main_blue));
                stepTwoText.setTextColor(getResources().getColor(R.color.hpf_secondary_black));
                stepThreeText.setTextColor(getResources().getColor(R.color.hpf_secondary_black));
                stepOneBg.setBackgroundResource(R.drawable.fastloan_item_enabled);
                stepTwoBg.setBackgroundResource(R.drawable.fastloan_item_disabled);
                stepThreeBg.setBackgroundResource(R.drawable.fastloan_item_disabled);
                progressBar.setProgress(33);

                Log.i("TestEvent", "调用次数！！！！");
                break;

            case 20:
                // Every later step receives the sid under the key 'sid'; step 10 gets no
                // arguments.
                currentFragment = new ReportStepTwoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("sid", retrySid);
                currentFragment.setArguments(bundle);

                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.report_container, currentFragment);
                transaction.commitAllowingStateLoss();

                stepOneText.setTextColor(getResources().getColor(R.color.hpf_main_blue));
                stepTwoText.setTextColor(getResources().getColor(R.color.hpf_main_blue));
                stepThreeText.setTextColor(getResources().getColor(R.color.hpf_secondary_black));
                stepOneBg.setBackgroundResource(R.drawable.fastloan_item_enabled);
                stepTwoBg.setBackgroundResource(R.drawable.fastloan_item_enabled);
                stepThreeBg.setBackgroundResource(R.drawable.fastloan_item_disabled);
                progressBar.setProgress(66);
                break;

            case 21:
                transaction = fragmentManager.beginTransaction();
                currentFragment = new ReportStepTwoAltFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("sid", retrySid);
                currentFragment.setArguments(bundle2);

                transaction.replace(R.id.report_container, currentFragment);
                transaction.commitAllowingStateLoss();

                stepOneText.setTextColor(getResources().getColor(R.color.hpf_main_blue));
                stepTwoText.setTextColor(getResources().getColor(R.color.hpf_main_blue));
                stepThreeText.setTextColor(getResources().getColor(R.color.hpf_secondary_black));
                stepOneBg.setBackgroundResource(R.drawable.fastloan_item_enabled);
                stepTwoBg.setBackgroundResource(R.drawable.fastloan_item_enabled);
                stepThreeBg.setBackgroundResource(R.drawable.fastloan_item_disabled);
                progressBar.setProgress(66);
                break;
            case 22:
                transaction = fragmentManager.beginTransaction();
                currentFragment = new IdentityFailedFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("sid", retrySid);
                currentFragment.setArguments(bundle3);
                transaction.replace(R.id.report_container, currentFragment);
                transaction.commitAllowingStateLoss();

                stepOneText.setTextColor(getResources().getColor(R.color.hpf_main_blue));
                stepTwoText.setTextColor(getResources().getColor(R.color.hpf_main_blue));
                stepThreeText.setTextColor(getResources().getColor(R.color.hpf_secondary_black));
                stepOneBg.setBackgroundResource(R.drawable.fastloan_item_enabled);
                stepTwoBg.setBackgroundResource(R.drawable.fastloan_item_enabled);
                stepThreeBg.setBackgroundResource(R.drawable.fastloan_item_disabled);
                progressBar.setProgress(66);
                break;
            case 30:
                currentFragment = new CreditReportVerifyFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("sid", retrySid);
                currentFragment.setArguments(bundle1);

                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.report_container, currentFragment);
                transaction.commitAllowingStateLoss();

                stepOneText.setTextColor(getResources().getColor(R.color.hpf_main_blue));
                stepTwoText.setTextColor(getResources().getColor(R.color.hpf_main_blue));
                stepThreeText.setTextColor(getResources().getColor(R.color.hpf_main_blue));
                stepOneBg.setBackgroundResource(R.drawable.fastloan_item_enabled);
                stepTwoBg.setBackgroundResource(R.drawable.fastloan_item_enabled);
                stepThreeBg.setBackgroundResource(R.drawable.fastloan_item_enabled);
                // Code 30 is the only case that marks all three steps and fills the bar.
                progressBar.setProgress(100);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.help_btn:
                // The tap is tracked before the help page opens.
                EventTracker.trackEvent(this, " 登录页面-i");
                startActivity(new Intent(this, HPFCreditReportDescActivity.class));
                break;
            default:
                break;
        }
    }
}
