/*
 * Hosts the multi-step provident fund application flow in one container. It swaps fragments and
 * keeps a four-step progress bar in line with whichever fragment is showing. Callers enter through
 * startWithApplyInfo, which begins a fresh flow at the input page, or through startWithFlowStatus,
 * whose status ResultCodeMapper turns into a page index. Fragments move the flow forward with
 * switchFragment and read the amount and term through the getters. EventBus events drive the jump
 * to the result page and the closing of the screen, while back always asks for confirmation
 * through a CommonDialog kept in confirmDialog.
 */
package com.melmevio.ui.hpf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.entity.hpf.HPFLimit;
import com.melmevio.event.ExitEvent;
import com.melmevio.event.HPFLimitEvent;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.FastLoanProgressView;
import com.melmevio.util.ResultCodeMapper;
import com.melmevio.util.UiUtil;

import java.util.List;

import de.greenrobot.event.EventBus;

public class HPFApplyActivity extends BasicActivity {

    private FastLoanProgressView progressView;
    /**
     * -1 marks a fresh application; any other value is a status handed in by startWithFlowStatus
     * and routed through showFragmentForStatus.
     */
    private int flowStatus = -1;
    private String flowMsg = "";
    private String applyMoney;
    private String applyTime;
    private FragmentManager fragmentManager;

    /**
     * The fragment last placed in R.id.container; updateProgress and showExitDialog choose their
     * output by its runtime type, so it must be updated on every swap.
     */
    Fragment currentFragment;
    /**
     * Kept so that switchFragment can dismiss an exit dialog that is still open when the page
     * changes.
     */
    CommonDialog confirmDialog;

    @Override
    protected void initViews() {
        progressView = (FastLoanProgressView) findViewById(R.id.progress_bar);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // An intent from startWithApplyInfo carries no detail_flow_status, so the default -1
            // applies and the input page is shown. In that case flowMsg becomes null, because
            // getStringExtra returns null for a missing key, overwriting the empty-string default.
            flowStatus = intent.getIntExtra("detail_flow_status", -1);
            flowMsg = intent.getStringExtra("detail_flow_msg");
            applyMoney = intent.getStringExtra("apply_money");
            applyTime = intent.getStringExtra("apply_time");
        }

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        if (flowStatus == -1) {
            // Start new apply flow
            ApplyInputFragment inputFragment = new ApplyInputFragment();
            fragmentManager.beginTransaction().replace(R.id.container, inputFragment).commit();
            currentFragment = inputFragment;
            updateProgress();
        } else {
            // Show specific flow status
            showFragmentForStatus();
        }
        setBackListener(new ApplyBackListener(this));
    }

    @Override
    protected void initListeners() {
        setTitle("公积金模式");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hpf_apply_activity;
    }

    @Override
    protected String getPageName() {
        return "公积金申请流程主页面(Activity)";
    }

    /**
     * Starts a fresh flow: only money and term are passed, so initData falls through to the input
     * page with flowStatus -1.
     */
    public static void startWithApplyInfo(Activity activity, String money, String applyTime) {
        Intent intent = new Intent(activity, HPFApplyActivity.class);
        intent.putExtra("apply_money", money);
        intent.putExtra("apply_time", applyTime);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    /**
     * Resumes the flow at a given status; flowMsg is read only when the status maps to page index
     * 4.
     */
    public static void startWithFlowStatus(Activity activity, int flowStatus, String flowMsg) {
        Intent intent = new Intent(activity, HPFApplyActivity.class);
        intent.putExtra("detail_flow_status", flowStatus);
        intent.putExtra("detail_flow_msg", flowMsg);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks ActivityStack to finish HPFApplyEnterActivity once this flow opens.
        ActivityStack.getInstance().finishActivity(HPFApplyEnterActivity.class);
        // Registration is needed for both onEventMainThread handlers; onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);
    }

    private void showFragmentForStatus() {
        Fragment fragment;
        // Page indexes 0 to 6 each pick a fixed fragment. Any other index falls to
        // FlowStatusFragment, which receives the raw status under flow_status instead.
        switch (ResultCodeMapper.toPageIndex(flowStatus)) {
            case 0: {
                fragment = new ApplyInputFragment();
                break;
            }
            case 1: {
                fragment = new ApplyResultFragment();
                break;
            }
            case 2: {
                fragment = new ApplyStepTwoFragment();
                break;
            }
            case 3: {
                fragment = new AmountConfirmFragment();
                break;
            }
            case 4: {
                fragment = new ApplyMessageFragment();
                Bundle args = new Bundle();
                // Guards against a null message, which initData yields when the intent has no
                // detail_flow_msg.
                args.putString("msg", (flowMsg != null) ? flowMsg : "");
                fragment.setArguments(args);
                break;
            }
            case 5: {
                fragment = new BankCardFragment();
                break;
            }
            case 6: {
                fragment = new ApplyStepSixFragment();
                break;
            }
            default: {
                fragment = new FlowStatusFragment();
                Bundle args = new Bundle();
                args.putInt("flow_status", flowStatus);
                fragment.setArguments(args);
                break;
            }
        }

        if (fragment != null) {
            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
            currentFragment = fragment;
            updateProgress();
        }
    }

    /**
     * Replaces the shown fragment with to and ignores a null to; from is not read.
     * commitAllowingStateLoss lets the swap run even after the activity has saved its state, where
     * commit would throw.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (to != null) {
            // Dismiss possible dialogs
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            fragmentManager.beginTransaction().replace(R.id.container, to).commitAllowingStateLoss();
            currentFragment = to;

            updateProgress();
        }
    }

    /**
     * Builds a new CommonDialog on each call and stores it in confirmDialog. On the input page the
     * message adds that the application restarts from the beginning after exit.
     */
    final void showExitDialog() {
        confirmDialog = CommonDialog.newInstance();
        confirmDialog.show(this);
        String msg;

        if (currentFragment instanceof ApplyInputFragment) {
            msg = "您确定要退出公积金申请模式吗？\n退出后申请将从头开始";
        } else {
            msg = "您确定要退出公积金申请模式吗？";
        }

        confirmDialog.messageText.setText(msg);

        confirmDialog.getLeftButton().setText("取消");
        confirmDialog.getLeftButton().setOnClickListener(new ExitCancelListener(this));
        confirmDialog.getConfirmButton().setText("确定");
        confirmDialog.getConfirmButton().setOnClickListener(new ExitConfirmListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the flow directly; every press goes through the confirmation dialog.
        showExitDialog();
    }

    public String getApplyMoney() {
        return applyMoney;
    }

    public String getApplyTime() {
        return applyTime;
    }

    // Moves the progress indicator to the step of the current fragment
    private void updateProgress() {
        // Example: after a swap to AmountConfirmFragment the bar shows step 2. FlowStatusFragment
        // and any other type match no branch, so the bar keeps its previous step.
        if (currentFragment instanceof ApplyInputFragment ||
                currentFragment instanceof ApplyResultFragment) {
            progressView.setStep(1);
        } else if (currentFragment instanceof ApplyStepTwoFragment
                || currentFragment instanceof AmountConfirmFragment
                || currentFragment instanceof ApplyMessageFragment) {
            progressView.setStep(2);
        } else if (currentFragment instanceof BankCardFragment
                || currentFragment instanceof ApplyStepSixFragment) {
            progressView.setStep(3);
        }
    }

    /**
     * Step 4 is set only here and never by updateProgress, so it marks the flow as finished.
     */
    public void showCompleteProgress() {
        progressView.setStep(4);
    }

    /**
     * Only a status-0 event that reports success and carries a non-null limit leads anywhere;
     * every other event is ignored.
     */
    public void onEventMainThread(HPFLimitEvent event) {
        switch (event.getStatus()){
            case 0:
                HPFLimit limit = event.getLimit();
                if (event.isSuccess() && limit != null){
                    Fragment fragment = new ApplyResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("result_user_name", limit.getAccountName());
                    bundle.putString("result_money", limit.getLimitValue());
                    bundle.putString("result_period", limit.getApplyTerm());
                    fragment.setArguments(bundle);
                    // The swap to the result page is wrapped in ShowResultRunnable and posted to
                    // the decor view. This makes it run on a later main-loop pass instead of
                    // inside the event dispatch.
                    getWindow().getDecorView().post(new ShowResultRunnable(this, fragment));
                }
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(ExitEvent event) {
        // Any ExitEvent closes this flow without the confirmation dialog.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result on to each fragment that is visible, so the page that launched another
        // screen receives the answer.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        // 获取所有运行的Activity中的Fragment，调用其回调方法
        for (Fragment frag : list) {
            if (frag.isVisible()) {
                frag.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
