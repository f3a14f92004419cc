package com.melmevio.ui.fastloan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.callback.FragmentSwitcher;
import com.melmevio.core.AppCore;
import com.melmevio.core.prefs.UserPrefs;
import com.melmevio.entity.FastLoanApplyStatus;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.dialog.MessageDialog;
import com.melmevio.ui.widget.FastLoanProgressView;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.EventTracker;
import com.melmevio.util.LogUtil;

/**
 * 极速申请页
 */
public class FastLoanCreditLimitApplyActivity extends BasicActivity implements FragmentSwitcher {

    public static final int STEP_DEFAULT = 0;
    public static final int STEP_PENDING = 1;
    public static final int STEP_APPROVED = 2;
    public static final int STEP_REJECTED = 3;
    public ScrollView scrollView;
    FastLoanApplyStatus applyStatus;
    FragmentManager fragmentManager;
    private View overlayView;
    private View overlayMask;
    private FastLoanProgressView progressView;
    private Fragment currentFragment;
    // 为 true 时在 onResume 中检查借款申请状态
    private static boolean resumeCheck = false;
    // 上一次加载的fragment对应的流程状态
    private int lastFlowStatus = 0;
    private int flowStatus;

    /**
     * Maps the flow status stored in UserPrefs to the page for that step. With useAsCache true,
     * every status except -1 and 0 yields a FastLoanCacheFragment. Status 90 returns null, and any
     * unlisted status yields a cache fragment in both modes.
     */
    public static Fragment createStepFragment(Context context, boolean useAsCache) {
        // 读取当前流程状态
        int flowStatus = UserPrefs.getFlowStatus(context);
        Fragment fragment = null;

        switch (flowStatus) {
            case -1:
            case 0:
                fragment = new FastLoanStartFragment();
                break;
            case 10:
                fragment = useAsCache ? new FastLoanCacheFragment() : new FastLoanFirstStepFragment();
                break;
            case 20:
                fragment = useAsCache ? new FastLoanCacheFragment() : new FastLoanFirstStepFragment();
                break;
            case 21:
                fragment = useAsCache ? new FastLoanCacheFragment() : FastLoanStepFragment.newInstance(1);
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
                fragment = useAsCache ? new FastLoanCacheFragment() : new FastLoanSecondStepFragment();
                break;
            case 71:
                fragment = useAsCache ? new FastLoanCacheFragment() : new FastLoanThirdStepFragment();
                break;
            case 72:
                fragment = useAsCache ? new FastLoanCacheFragment() : FastLoanStepFragment.newInstance(2);
                break;
            case 80:
            case 91:
                fragment = useAsCache ? new FastLoanCacheFragment() : new FastLoanFourthStepFragment();
                break;
            case 90:
                // 该状态下不创建页面
                break;
            case 92:
                fragment = useAsCache ? new FastLoanCacheFragment() : FastLoanStepFragment.newInstance(4);
                break;
            default:
                fragment = new FastLoanCacheFragment();
                break;
        }

        return fragment;
    }

    public static void launch(Activity context) {
        Intent intent = new Intent(context, FastLoanCreditLimitApplyActivity.class);
        context.startActivity(intent);
        UiUtil.pushLeftTransition(context);
    }

    /**
     * Sets the progress bar step from the fragment's type. A fragment of an unlisted type leaves
     * the current step unchanged.
     */
    private void updateProgress(Fragment fragment) {

        if (fragment instanceof FastLoanSecondStepFragment) {
            progressView.setStep(2);
        } else if (fragment instanceof FastLoanThirdStepFragment) {
            progressView.setStep(3);
        } else if (fragment instanceof FastLoanFourthStepFragment) {
            progressView.setStep(4);
        } else if (
                fragment instanceof FastLoanStartFragment
                        || fragment instanceof FastLoanIntroFragment
                        || fragment instanceof FastLoanCacheFragment
                        || fragment instanceof FastLoanGuideFragment
                        || fragment instanceof FastLoanFirstStepFragment
                ) {
            progressView.setStep(1);
        } else if (fragment instanceof FastLoanStepFragment) {
            if (lastFlowStatus == 72) {
                progressView.setStep(2);
            } else if (lastFlowStatus == 92) {
                progressView.setStep(4);
            } else {
                progressView.setStep(1);
            }
        }
    }

    /**
     * resumeCheck is static, so a value set here is seen by the next onResume of any instance of
     * this activity.
     */
    public static void setResumeCheck(boolean resume) {
        resumeCheck = resume;
    }

    /**
     * 根据借款申请状态得到页面状态
     */
    private int getApplyProgress() {
        // apply_status -1, 0, 2, 3, 4, 6, 7 or 8 gives 1, 1 gives 2, and any other value gives 0.
        int r = 0;
        switch (applyStatus.getApply_status()) {
            case -1:
            case 0:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
                r = 1;
                break;
            case 1:
                r = 2;
                break;
            default:
                break;

        }
        return r;
    }

    private void showSubmitSuccessDialog() {
        MessageDialog md = new MessageDialog();
        md.showSingle(this);
        md.messageText.setText("借款申请提交成功！请到“借款状态”页面查看借款进度");
        md.singleButton.setText("好的");
        md.getAlertDialog().setCancelable(false);
        md.singleButton.setOnClickListener(new SubmitSuccessClickListener(this, md));
    }

    /**
     * 根据缓存的借款申请状态计算页面状态，未登录或无缓存时返回 3
     */
    public int getStatusCode() {
        int state = 0;
        applyStatus = (FastLoanApplyStatus) AppCore.getInstance().getCache().get("fastloan_apply_status");
        if (CreditPersonApplication.getInstance().isLoggedIn() && applyStatus != null) {

            // For flag 1 or 3, apply status 8 gives 2, and the listed negative and high codes give
            // 4. Codes 1 to 3 give 0 under flag 1 and go through getApplyProgress under flag 3.
            // Flag 2 always uses getApplyProgress, and any other flag leaves 0.
            if (applyStatus.getStatusFlag() == 1
                    || applyStatus.getStatusFlag() == 3) {
                switch (applyStatus.getApplyStatus()) {
                    case 8:
                        state = 2;
                        break;
                    case 1:
                    case 2:
                    case 3:
                        if (applyStatus.getStatusFlag() == 1) {
                            state = 0;
                        } else {
                            state = getApplyProgress();
                        }
                        break;
                    case -5:
                    case -4:
                    case -3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 9:
                    case 10:
                        state = 4;
                        break;
                    default:
                        break;
                }
            } else if (applyStatus.getStatusFlag() == 2) {
                state = getApplyProgress();
            }
        } else {
            return 3;
        }
        return state;
    }

    @Override
    public void switchFragment(Fragment from, Fragment to) {

        // Read before the swap so updateProgress below sees the status of the page being shown.
        lastFlowStatus = UserPrefs.getFlowStatus(getApplicationContext());

        // Status 90 has no page. The submit-success dialog is shown instead and currentFragment
        // stays as it is.
        if (lastFlowStatus == 90) {
            showSubmitSuccessDialog();
        } else {
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.remove(from).add(R.id.pg_fix_framelayout, to);

            // Allows the commit after the activity has saved its state. The change can then be
            // lost if the activity is recreated.
            t.commitAllowingStateLoss();
            currentFragment = to;
            updateProgress(to);
        }
    }

    public void showOverlay(View.OnClickListener listener) {
        // Only animates when the overlay is hidden, but the mask listener is replaced on every
        // call.
        if (overlayView.getVisibility() != View.VISIBLE) {
            Animation animBegin = AnimationUtils.loadAnimation(this, R.anim.r2l_in);
            overlayView.startAnimation(animBegin);
            overlayView.setVisibility(View.VISIBLE);
        }
        overlayMask.setOnClickListener(listener);
    }

    public void hideOverlay() {
        if (overlayView.getVisibility() == View.VISIBLE) {
            Animation animBegin = AnimationUtils.loadAnimation(this, R.anim.r2l_out);
            overlayView.startAnimation(animBegin);
            overlayView.setVisibility(View.GONE);
        }
        // Cleared so a tap on the hidden mask no longer runs the last listener.
        overlayMask.setOnClickListener(null);
    }

    public void confirmExit() {

        // Event 126 is tracked when the dialog opens, even if the user then cancels.
        EventTracker.trackEvent(getApplicationContext(), 126);

        final MessageDialog md = new MessageDialog();
        md.showDouble(this);
        md.getMessageView().setText("您确定要退出极速申请模式吗？");
        md.getLeftButton().setText("取消");
        md.getLeftButton().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        md.getAlertDialog().dismiss();
                    }
                }
        );

        md.getRightButton().setText("确定");
        md.getRightButton().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FastLoanCreditLimitApplyActivity.this.finish();
                        md.getAlertDialog().dismiss();
                    }
                }
        );
    }

    @Override
    protected void findView() {
        scrollView = (ScrollView) findViewById(R.id.pg_fix_scrollview);
        overlayView = findViewById(R.id.pg_overlay_view);
        overlayMask = findViewById(R.id.pg_overlay_dim);
        progressView = (FastLoanProgressView) findViewById(R.id.progress_view);
    }

    @Override
    public void finish() {
        // Dismisses any progress dialog left open before the activity goes away.
        DialogUtil.dismissProgress();
        super.finish();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.giant_pg_fix_apply;
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();

        setActionLeftListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmExit();
                    }
                }
        );

        setActionRightListener(new SupportClickListener(this));
        showRightAction(R.drawable.support, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the exit confirmation instead of leaving directly. The method returns false
        // for every key without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        flowStatus = UserPrefs.getFlowStatus(getApplicationContext());
        LogUtil.logMessage("跳转到 flowstatus = " + flowStatus);

        // 是否需要检测贷款状态
        if (resumeCheck) {
            // Cleared before the check so it runs once per setResumeCheck(true).
            resumeCheck = false;
            int state = getStatusCode();
            // States 1, 2 and 4 show a dialog that cannot be cancelled and return early, so no
            // page is added or switched. State 0 or 3 falls through to normal page handling.
            if (state == 1 || state == 4 || state == 2) {
                MessageDialog md = new MessageDialog();
                md.showSingle(this);
                if (state == 2) {
                    md.messageText.setText("改用户处于还款状态！");
                } else {
                    md.messageText.setText("该用户已经申请过借款！请到“借款状态”页面查看借款进度");
                }
                md.singleButton.setText("好的");
                md.getAlertDialog().setCancelable(false);
                md.singleButton.setOnClickListener(new ApplyStatusClickListener(this, state, md));
                return;
            }
        }

        if (currentFragment != null) {
            // 流程状态变化时切换页面
            if (lastFlowStatus != flowStatus &&
                    (!(currentFragment instanceof FastLoanCacheFragment)) &&
                    (!(currentFragment instanceof FastLoanSecondStepFragment))) {
                switchFragment(
                        currentFragment,
                        createStepFragment(getApplicationContext(), true));
            }
        } else {
            // 首次进入
            FragmentTransaction t = fragmentManager.beginTransaction();
            Fragment detail = createStepFragment(getApplicationContext(), true);
            if (detail == null) {
                showSubmitSuccessDialog();
                return;
            }
            t.add(R.id.pg_fix_framelayout, detail);
            t.commit();
            currentFragment = detail;
            // lastFlowStatus is set before updateProgress because FastLoanStepFragment's step
            // depends on it.
            lastFlowStatus = flowStatus;
            updateProgress(detail);
        }
    }

    @Override
    protected void setView() {
        // 设置页面标题
        setTitle("极速申请");

        // Registered in setView because fragmentManager is only assigned in initView.
        fragmentManager.addOnBackStackChangedListener(new BackStackListener(this));
    }
}
