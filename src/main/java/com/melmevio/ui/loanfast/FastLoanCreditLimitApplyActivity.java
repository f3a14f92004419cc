package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.FragmentSwitchCallback;
import com.melmevio.listener.TitleBarListener;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.FastLoanProgressView;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.EventTracker;
import com.melmevio.util.LogUtil;

/**
 * 极速申请的步骤页：按保存的流程状态显示对应的步骤页面，各步骤页面通过onFragmentSwitch切换
 * (joins ui/fastloan/FastLoanCreditLimitApplyActivity: the same host, with the steps of ui/loanfast)
 */
public class FastLoanCreditLimitApplyActivity extends BasicActivity implements FragmentSwitchCallback, TitleBarListener {

    FragmentManager fragmentManager;
    private FastLoanProgressView progressView;
    private Fragment currentFragment;
    // 为 true 时在 onResume 中按新的流程状态切换页面
    private static boolean needRefresh = false;
    // 上一次加载的fragment对应的流程状态
    private int lastFlowStatus = 0;

    /**
     * Maps the flow status stored by ApplyNavigator to the page for that step. Status 90 (order in)
     * has no page: the host shows the submit-success dialog instead. useAsCache is kept from the
     * callers; both values give the page of the stored status.
     */
    public static Fragment createFragment(Context context, boolean useAsCache) {
        int flowStatus = ApplyNavigator.getFlowStatus(context);
        String msg = ApplyNavigator.getFlowStatusMsg(context);
        int limitStyle = ApplyNavigator.getLimitStyle(context);
        Fragment fragment = null;
        switch (flowStatus) {
            case 3:
            case 6:
            case 10:
            case 20:
                fragment = new FastLoanForecastFragment();
                break;
            case 4:
            case 7:
                fragment = LoanFastFragment.newInstance(5, msg, limitStyle);
                break;
            case 21:
            case 72:
                fragment = LoanFastFragment.newInstance(1, msg, limitStyle);
                break;
            case 30:
            case 40:
            case 41:
            case 50:
            case 51:
            case 60:
            case 61:
            case 62:
            case 70:
                fragment = new FastLoanQualificationFragment();
                break;
            case 71:
            case 76:
                fragment = new FastLimitConfirmFragment();
                break;
            case 75:
            case 93:
                fragment = new FastLoanBankCardFragment();
                break;
            case 80:
            case 91:
                fragment = new EmailFragment();
                break;
            case 90:
                // 该状态下不创建页面
                break;
            case 92:
                fragment = LoanFastFragment.newInstance(4, msg, limitStyle);
                break;
            default:
                fragment = new SpeedModeFragment();
                break;
        }
        return fragment;
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, FastLoanCreditLimitApplyActivity.class);
        context.startActivity(intent);
        com.melmevio.util.UiUtil.pushLeftTransition(context);
    }

    /**
     * needRefresh is static, so a value set here is seen by the next onResume of this activity.
     */
    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    /**
     * Sets the progress bar step from the fragment's type.
     */
    private void updateProgress(Fragment fragment) {
        if (fragment instanceof FastLoanQualificationFragment || fragment instanceof FastLimitConfirmFragment) {
            progressView.setStep(2);
        } else if (fragment instanceof FastLoanBankCardFragment || fragment instanceof EmailFragment) {
            progressView.setStep(3);
        } else {
            progressView.setStep(1);
        }
    }

    private void showSubmitSuccessDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText("借款申请提交成功！请到“借款状态”页面查看借款进度");
        dialog.getConfirmButton().setText("好的");
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new FinishFastApplyClickListener(this, dialog));
    }

    @Override
    public void onFragmentSwitch(Fragment from, Fragment to) {
        // Read before the swap so updateProgress below sees the status of the page being shown.
        lastFlowStatus = ApplyNavigator.getFlowStatus(getApplicationContext());
        // Status 90 has no page. The submit-success dialog is shown instead.
        if (to == null) {
            showSubmitSuccessDialog();
        } else {
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.remove(from).add(R.id.pg_fix_framelayout, to);
            t.commitAllowingStateLoss();
            currentFragment = to;
            updateProgress(to);
        }
    }

    public void confirmExit() {
        EventTracker.trackEvent(getApplicationContext(), "极速申请-返回");
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        if (currentFragment instanceof BillParsingFragment) {
            dialog.messageText.setText("账单正在解析中，您确定要退出吗？");
            dialog.getLeftButton().setText("取消");
            dialog.getLeftButton().setOnClickListener(new BillCancelClickListener(this, dialog));
            dialog.getConfirmButton().setText("确定");
            dialog.getConfirmButton().setOnClickListener(new BillConfirmClickListener(this, dialog));
        } else {
            dialog.messageText.setText("您确定要退出极速申请模式吗？");
            dialog.getLeftButton().setText("取消");
            dialog.getLeftButton().setOnClickListener(new BillCancelClickListener(this, dialog));
            dialog.getConfirmButton().setText("确定");
            dialog.getConfirmButton().setOnClickListener(new FinishFastApplyDirectClickListener(this, dialog));
        }
    }

    @Override
    public void onBack() {
        confirmExit();
    }

    @Override
    public void onAction() {
        servicePhone(null);
    }

    @Override
    protected void initViews() {
        progressView = (FastLoanProgressView) findViewById(R.id.progress_view);
    }

    @Override
    public void finish() {
        // Dismisses any progress dialog left open before the activity goes away.
        DialogUtil.dismissProgress();
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fast_loan_credit_limit_apply;
    }

    @Override
    protected String getPageName() {
        return "极速申请";
    }

    @Override
    protected void initTitleBar() {
        setTitle("极速申请");
        setRightIcon(R.drawable.support, true);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new BackStackChangedListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the exit confirmation instead of leaving directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int flowStatus = ApplyNavigator.getFlowStatus(getApplicationContext());
        LogUtil.logMessage("跳转到 flowstatus = " + flowStatus);
        if (currentFragment != null) {
            // 流程状态变化时切换页面
            if (needRefresh && lastFlowStatus != flowStatus) {
                onFragmentSwitch(currentFragment, createFragment(getApplicationContext(), true));
            }
        } else {
            // 首次进入
            Fragment detail = createFragment(getApplicationContext(), true);
            lastFlowStatus = flowStatus;
            if (detail == null) {
                showSubmitSuccessDialog();
            } else {
                fragmentManager.beginTransaction().add(R.id.pg_fix_framelayout, detail).commit();
                currentFragment = detail;
                updateProgress(detail);
            }
        }
        needRefresh = false;
    }
}
