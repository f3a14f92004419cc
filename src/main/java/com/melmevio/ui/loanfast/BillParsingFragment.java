/*
 * Shows a three-step progress animation while EmailLoginStatusService runs, then reacts to status
 * callbacks. onAttach reads the user id and email key and starts the service with this instance's
 * key. onActivityCreated registers the fragment in ListenerRegistry under that same key and starts
 * only the first step timer. hideMessage shortens the remaining steps once a result arrives.
 * updateStatus stops all unfinished timers and shows a retry button, and reportStatus shows an
 * error toast and asks the host to switch fragments. onDestroyView unregisters the key and cancels
 * any unfinished timers.
 */
package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.callback.FragmentSwitchCallback;
import com.melmevio.callback.MessageCallback;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.service.EmailLoginStatusService;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.adapter.VerifyPagerAdapter;
import com.melmevio.ui.widget.CircleProgressBar;
import com.melmevio.ui.widget.refresh.SpringIndicator;
import com.melmevio.util.CountDownTimer;
import com.melmevio.util.ListenerRegistry;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BillParsingFragment extends BaseFragment implements MessageCallback {

    /**
     * 分步骤展示数据解析动画
     */
    ViewPager viewPager;
    VerifyPagerAdapter pagerAdapter;
    SpringIndicator indicator;
    ImageView loadingImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_parsing, container, false);
        progressBar = (CircleProgressBar) view.findViewById(R.id.verify_progress_msg);
        messageText = (TextView) view.findViewById(R.id.verify_message);
        retryButton = (Button) view.findViewById(R.id.retry_getting_result);
        loadingImage = (ImageView) view.findViewById(R.id.loading_image);
        viewPager = (ViewPager) view.findViewById(R.id.verify_view_pager);
        indicator = (SpringIndicator) view.findViewById(R.id.verify_indicator);
        // The adapter is built here but attached to the pager only in onActivityCreated, together
        // with the indicator; both lists hold three entries in the same order, one animation page
        // per label.
        pagerAdapter = new VerifyPagerAdapter(getChildFragmentManager(), createAnimationPages(), createIndicatorLabels());
        contentLayout = (FrameLayout) view.findViewById(R.id.verify_process_content);
        return view;
    }

    /**
     * Labels "1" to "3", one per animation step page.
     */
    private List<String> createIndicatorLabels() {
        List<String> labels = new ArrayList<>();
        labels.add("1");
        labels.add("2");
        labels.add("3");
        return labels;
    }

    /**
     * Builds one empty ForecastStepPage per step, kept at three to match the three indicator
     * labels.
     */
    private List<ForecastStepPage> createAnimationPages() {
        List<ForecastStepPage> pages = new ArrayList<>();
        ForecastStepPage stepPage1 = new ForecastStepPage();
        ForecastStepPage stepPage2 = new ForecastStepPage();
        ForecastStepPage stepPage3 = new ForecastStepPage();
        pages.add(stepPage1);
        pages.add(stepPage2);
        pages.add(stepPage3);
        return pages;
    }

    FrameLayout contentLayout;
    CircleProgressBar progressBar;
    TextView messageText;
    Button retryButton;

    FragmentSwitchCallback host = null;

    /**
     * Per-step timer lengths, 20000 each; the first also sets the progress bar's max, and
     * hideMessage lowers the later ones to animationDuration (2000) when a result comes early.
     */
    long firstStepTimeout = 20000, secondStepTimeout = 20000, thirdStepTimeout = 20000;
    int currentStep = 2;
    /**
     * Set by hideMessage when a result arrives before the animation steps have finished.
     */
    boolean animationPending = false;
    private long animationDuration = 2000;
    /**
     * Per-step completion flags; hideMessage acts on the first step still false, and updateStatus
     * and onDestroyView cancel only the timers of steps still false.
     */
    boolean step1Done = false, step2Done = false, step3Done = false;
    CountDownTimer step1Animator = null, step2Animator = null, step3Animator = null;

    private String userId;
    private String userToken;

    /**
     * Unique per instance (class name plus hash code); the same value goes into the service intent
     * and into ListenerRegistry.
     */
    String instanceKey = BillParsingFragment.class.getName() + hashCode();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        userId = ApplyNavigator.getAsuId(getActivity());
        userToken = ApplyNavigator.getEmailKey(getActivity());

        // Reset on every attach so a reattached fragment runs its steps from the start.
        step1Done = false;
        step2Done = false;
        step3Done = false;

        // The service is started on attach, before onActivityCreated registers this fragment's
        // listener for instanceKey.
        Intent intent = EmailLoginStatusService.newIntent(getActivity(), userId, userToken, instanceKey);
        getActivity().startService(intent);
    }

    @Override
    protected void createHandler() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "极速/账单解析动画";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement FragmentSwitchCallback, or this cast throws
        // ClassCastException.
        host = (FragmentSwitchCallback) getActivity();
        ListenerRegistry.registerMessageListener(instanceKey, this);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        // All three timers exist before any callback or onDestroyView uses them; only step 1 is
        // started here.
        step1Animator = new BillStepTimer(this, 1);
        step2Animator = new BillStepTimer(this, 2);
        step3Animator = new BillStepTimer(this, 3);
        progressBar.setMaxProgress(firstStepTimeout);
        step1Animator.start(firstStepTimeout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ListenerRegistry.unregisterMessageListener(instanceKey);
        if (!step1Done) {
            step1Animator.cancel();
        }

        if (!step2Done) {
            step2Animator.cancel();
        }

        if (!step3Done) {
            step3Animator.cancel();
        }
    }

    @Override
    public void showMessage(String json) {

    }

    @Override
    public void showCodeMessage(String statusMessage, int codeVal, String jsonPartial) {

    }

    @Override
    public void hideMessage(String statusMessage) {
        // Restarts the earliest unfinished step's timer from the bar's current progress and
        // shortens the steps after it. Example: a result arriving during step 1 drops steps 2 and
        // 3 from 20000 to 2000 each.
        if (!step1Done) {
            animationPending = true;
            step1Animator.restart(progressBar.getProgress());
            secondStepTimeout = animationDuration;
            thirdStepTimeout = animationDuration;
            LogUtil.logTagged("BillParsingFragment", "第一步动画未结束 结果出来");
        } else if (!step2Done) {
            animationPending = true;
            LogUtil.logTagged("BillParsingFragment", "第二步动画未结束 结果出来");
            step2Animator.restart(progressBar.getProgress());
            thirdStepTimeout = animationDuration;
        } else if (!step3Done) {
            animationPending = true;
            step3Animator.restart(progressBar.getProgress());
            LogUtil.logTagged("BillParsingFragment", "第三步动画未结束 结果出来");
        }
    }

    @Override
    public void updateStatus(String statusMessage, int codeVal, String jsonPartial) {
        // Failure path: cancels every unfinished timer, then replaces the animation content with
        // the jsonPartial text and a visible retry button.
        if (!step1Done) {
            step1Animator.cancel();
        }

        if (!step2Done) {
            step2Animator.cancel();
        }

        if (!step3Done) {
            step3Animator.cancel();
        }

        progressBar.setMessage("解析失败");
        messageText.setText(jsonPartial);
        retryButton.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        retryButton.setOnClickListener(new ApplyClickListener(this));
    }

    @Override
    public void showCode(String statusMessage, int codeVal) {

    }

    @Override
    public void showDetail(String statusMessage, int codeVal, String jsonPartial, String typ) {

    }

    @Override
    public void reportStatus(String methodName, int errorCode, String message) {
        // -999999 and any unlisted code show the given message; only -100000 shows the
        // network-unavailable string instead.
        switch (errorCode) {
            case -999999:
                ToastUtil.showText(getActivity(), message, ToastUtil.DURATION_SHORT);
                break;
            case -100000:
                ToastUtil.showResource(getActivity(), R.string.error_net_unavailable, ToastUtil.DURATION_SHORT);
                break;
            default:
                ToastUtil.showText(getActivity(), message, ToastUtil.DURATION_SHORT);
                break;
        }
        // After the toast, the host always switches to a new fragment built by createFragment with
        // true.
        host.onFragmentSwitch(this,FastLoanCreditLimitApplyActivity.createFragment(getActivity(),true));
    }

}
