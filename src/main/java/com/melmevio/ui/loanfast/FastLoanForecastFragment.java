/*
 * Runs a three-step progress animation while a limit forecast request runs on a background thread,
 * then shows the result or moves to another screen. onActivityCreated starts the first
 * CountDownTimer and a ForecastRequestTask. The task's ForecastCallback stores emailLimit,
 * errorCode and status, then posts to ForecastHandler, which shortens the steps that remain. Each
 * step timer, when it finishes, sets its finished flag, advances the ViewPager and starts the next
 * timer. ThirdStepTimer then reads status to call showResult or switch fragments. The timers,
 * callback, task and handler all work directly on this fragment's package-private fields, which
 * act as their shared state.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.FragmentSwitchCallback;
import com.melmevio.entity.EmailLimit;
import com.melmevio.exception.AppException;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.widget.CircleProgressBar;
import com.melmevio.ui.widget.refresh.SpringIndicator;
import com.melmevio.util.AppUtils;
import com.melmevio.util.CountDownTimer;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FastLoanForecastFragment extends BaseFragment implements View.OnClickListener{
    ViewPager viewPager;
    ForecastPagerAdapter pagerAdapter;
    TextView statusText;
    ImageView statusImage;
    CircleProgressBar progressBar;
    SpringIndicator springIndicator;
    private TextView limitView;
    private TextView applyTermView;
    private TextView greetingView;
    private Button applyButton;
    private View resultLayout;
    private View loadingLayout;
    FragmentSwitchCallback navigator = null;
    String errorMessage = "";
    int errorCode = 0;
    /**
     * Outcome read by ThirdStepTimer: 0 until the request ends, then
     * ForecastHandler.STATUS_SUCCESS (1), 2 after an error response, or ForecastHandler.ERROR_APP
     * after a thrown RuntimeException; a 0 at the end falls to the default branch there.
     */
    int status = 0;
    EmailLimit emailLimit;
    AppException exception = null;
    /**
     * Each step runs 20000 ms unless a result arrives first; ForecastHandler then sets the steps
     * that have not started to resetDuration (2000 ms).
     */
    long firstStepDuration = 20000, secondStepDuration = 20000, thirdStepDuration = 20000, resetDuration = 2000;
    /**
     * Set by each timer's onFinish2; ForecastHandler uses them to find the running step, and
     * onDestroy uses them to skip timers that have already finished.
     */
    boolean firstStepFinished = false, secondStepFinished = false, thirdStepFinished = false;
    CountDownTimer firstStepTimer = null, secondStepTimer = null, thirdStepTimer = null;
    /**
     * True while a request is in flight so startForecast won't start a second one; cleared under
     * requestLock by ForecastCallback and by ForecastRequestTask's finally block.
     */
    boolean requesting = false;
    final Object requestLock = new Object();
    String asuId;
    String accountName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fast_loan_forecast, container, false);
        bindViews(view);
        // The loading layout stays up during the steps; showResult swaps in resultLayout only for
        // an emailLimit status of 0.
        resultLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        return view;
    }

    private List<String> getPageTitles(){
        List<String> titles = new ArrayList<String>();
        titles.add("1");
        titles.add("2");
        titles.add("3");
        return titles;
    }

    /**
     * One page per step; FirstStepTimer and SecondStepTimer move the pager to items 1 and 2.
     */
    private List<ForecastStepPage> createPages(){
        List<ForecastStepPage> pages = new ArrayList<ForecastStepPage>();
        ForecastStepPage page1 = new ForecastStepPage(), page2 = new ForecastStepPage(), page3 = new ForecastStepPage();
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        return pages;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only timers that have not run to the end are cancelled here; each onFinish2 already
        // cancels its own timer.
        if(!firstStepFinished && firstStepTimer != null){
            firstStepTimer.cancel();
        }
        if(!secondStepFinished && secondStepTimer != null){
            secondStepTimer.cancel();
        }
        if(!thirdStepFinished && thirdStepTimer != null){
            thirdStepTimer.cancel();
        }
    }

    private void bindViews(View parent) {
        statusText = (TextView)parent.findViewById(R.id.fast_loan_apply_text1);
        progressBar = (CircleProgressBar)parent.findViewById(R.id.fast_loan_apply_progressBar);
        statusImage = (ImageView)parent.findViewById(R.id.fast_loan_apply_status_image);
        viewPager = (ViewPager)parent.findViewById(R.id.fast_loan_viewpager);
        springIndicator = (SpringIndicator)parent.findViewById(R.id.fast_loan_spring_indicator);
        // The adapter is built here but attached to viewPager only in onActivityCreated.
        pagerAdapter = new ForecastPagerAdapter(this, getChildFragmentManager(), createPages(), getPageTitles());
        limitView = (TextView) parent.findViewById(R.id.fragment_credit_limit_apply_limit);
        applyTermView = (TextView) parent.findViewById(R.id.fragment_credit_limit_apply_term);
        greetingView = (TextView) parent.findViewById(R.id.fast_loan_apply_greeting);
        applyButton = (Button) parent.findViewById(R.id.fragment_credit_limit_apply_button);
        resultLayout = parent.findViewById(R.id.fragment_credit_limit_apply_result_layout);
        loadingLayout = parent.findViewById(R.id.fragment_loading_layout);
        applyButton.setOnClickListener(this);
    }

    /**
     * Called by ThirdStepTimer when status is STATUS_SUCCESS; emailLimit's own status decides
     * between showing the result here and switching to another fragment.
     */
    final void showResult(){
        accountName = ApplyNavigator.getAccountName(getActivity());
        greetingView.setText("您好，" + accountName + "！");
        if(emailLimit.getStatus() == 0){
            resultLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(emailLimit.getLimitValue())) {
                String limit = emailLimit.getLimitValue();
                // Keeps only the integer part, e.g. "12000.50" becomes "12000" before it is
                // formatted with 0 digits.
                if(limit.contains(".")){
                    limit = limit.substring(0, limit.indexOf("."));
                }
                limitView.setText(AppUtils.formatAmountWithDigits(limit, 0));
            }
            if (!TextUtils.isEmpty(emailLimit.getApplyTerm())) {
                // Terms are separated by semicolons and the last one is shown, e.g. "3;6;12" shows
                // "12".
                String[] terms = emailLimit.getApplyTerm().trim().split(";");
                terms = normalizeTerms(terms);
                applyTermView.setText(terms[terms.length - 1]);
            }
        }else if(emailLimit.getStatus() == 1){
            // Status 1 and 2 both open LoanFastFragment with the refusal message, as types 1 and
            // 6.
            LoanFastFragment forecastResultFragment = LoanFastFragment.newInstance(1, emailLimit.getRefuseMsg(), ApplyNavigator.getLimitStyle(mApplicationContext));
            navigator.onFragmentSwitch(this, forecastResultFragment);
        }else if(emailLimit.getStatus() == 2){
            LoanFastFragment forecastResultFragment = LoanFastFragment.newInstance(6, emailLimit.getRefuseMsg(), ApplyNavigator.getLimitStyle(mApplicationContext));
            navigator.onFragmentSwitch(this, forecastResultFragment);
        }else{
            // Any other status stores the limit period and switches to the credit limit apply
            // fragment with false.
            ApplyNavigator.saveDatePeriod(mApplicationContext, emailLimit.getLimitPeriod());
            navigator.onFragmentSwitch(this, FastLoanCreditLimitApplyActivity.createFragment(mApplicationContext, false));
        }
    }

    private String[] normalizeTerms(String[] terms){
        if(terms != null && terms.length > 0){
            for(int i=0;i<terms.length;i++){
                terms[i] = terms[i];
            }
        }
        return terms;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewPager.setAdapter(pagerAdapter);
        springIndicator.setViewPager(viewPager);
        firstStepTimer = new FirstStepTimer(this);
        secondStepTimer = new SecondStepTimer(this);
        thirdStepTimer = new ThirdStepTimer(this);
        // Only the first timer starts here; each later timer is started by the previous one's
        // onFinish2.
        firstStepTimer.start(firstStepDuration);
        progressBar.setMaxProgress(firstStepDuration);
        // asuId and accountName must be set before startForecast, because ForecastRequestTask
        // reads them on its own thread.
        asuId = ApplyNavigator.getAsuId(getActivity());
        accountName = ApplyNavigator.getAccountName(getActivity());
        LogUtil.logTagged("FinalHttp", "asuId==" + asuId);
        LogUtil.logTagged("FinalHttp", "accountName==" + accountName);
        // The activity must implement FragmentSwitchCallback or this cast throws
        // ClassCastException; the timers and showResult use navigator to leave this screen.
        navigator = (FragmentSwitchCallback) getActivity();
        greetingView.setText("您好，" + accountName + "！");
        startForecast();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_credit_limit_apply_button:
                // The button sits in resultLayout, which is shown only after showResult found an
                // emailLimit status of 0, so emailLimit is already set when it is clicked.
                navigator.onFragmentSwitch(this, LoanSubmitFragment.newInstance(emailLimit));
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void startForecast(){
        if(requesting){
            return;
        }
        // Without a network no request is made and status stays 0, so once the three steps run out
        // ThirdStepTimer takes its default branch.
        if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            synchronized (requestLock) {
                requesting = true;
            }
            new Thread(new ForecastRequestTask(this)).start();
        }else {
            ToastUtil.showResource(mApplicationContext, R.string.please_check_the_network, ToastUtil.DURATION_SHORT);
        }
    }

    @Override
    protected void createHandler() {
        // This handler receives the messages that ForecastCallback and ForecastRequestTask post
        // from their threads.
        mHandler = new ForecastHandler(this);
    }

    @Override
    protected String getPageName() {
        return "极速/额度计算动画+结果";
    }
}
