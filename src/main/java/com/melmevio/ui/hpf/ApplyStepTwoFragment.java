package com.melmevio.ui.hpf;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.hpf.HPFCommitPreAudit;
import com.melmevio.entity.hpf.HPFFlowStatus;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.util.EventTracker;
import com.melmevio.util.HpfCreditReportHelper;
import com.melmevio.util.ToastUtil;

/**
 * Step two of the apply flow, the qualification check: the credit report first, then the identity
 * check, then the first trial is submitted. What can be done follows the flow status, loaded again
 * each time the page shows (the credit report and identity pages change it).
 */
public class ApplyStepTwoFragment extends BaseFragment implements View.OnClickListener {

    private View reportItem;
    private TextView reportState;
    private View identityItem;
    private TextView identityState;
    private Button submitButton;

    int flowStatus = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hpf_qualification_v_fragment, container, false);
        reportItem = view.findViewById(R.id.hpf_credit_report_item);
        reportState = (TextView) view.findViewById(R.id.hpf_credit_report_state);
        identityItem = view.findViewById(R.id.hpf_identity_item);
        identityState = (TextView) view.findViewById(R.id.hpf_identity_state);
        submitButton = (Button) view.findViewById(R.id.hpf_first_trial_submit);
        reportItem.setOnClickListener(this);
        identityItem.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        showState();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            begin(false, R.string.web_loading);
            new Thread(new StepTwoTask(this, StepTwoTask.FLOW_STATUS)).start();
        }
    }

    final void showState() {
        boolean reportDone = flowStatus >= HPFFlowStatus.STATUS_CREDIT_REPORT_SUCCESS;
        boolean identityDone = flowStatus == HPFFlowStatus.STATUS_VERIFY_ID_SUCCESS;
        reportState.setText(reportDone ? "已完成" : "去授权");
        reportItem.setEnabled(!reportDone);
        identityState.setText(identityDone ? "已完成"
                : flowStatus == HPFFlowStatus.STATUS_VERIFY_ID_FAILED ? "验证次数已用完" : "去验证");
        identityItem.setEnabled(reportDone && !identityDone && flowStatus != HPFFlowStatus.STATUS_VERIFY_ID_FAILED);
        submitButton.setEnabled(identityDone);
    }

    /**
     * The first trial's answer: 50 passed, on to the amount confirm; 51 refused, with its reason.
     */
    final void showFirstTrial(HPFCommitPreAudit result) {
        if (String.valueOf(HPFFlowStatus.STATUS_PRE_AUDIT_SUCCESS).equals(result.getFlowStatus())) {
            ((HPFApplyActivity) getActivity()).switchFragment(this, new AmountConfirmFragment());
        } else {
            ApplyMessageFragment fragment = new ApplyMessageFragment();
            Bundle args = new Bundle();
            args.putString("msg", result.getResultMsg());
            fragment.setArguments(args);
            ((HPFApplyActivity) getActivity()).switchFragment(this, fragment);
        }
    }

    final void showError(String message) {
        end();
        if (getActivity() != null) {
            ToastUtil.showText(getActivity(), message, ToastUtil.DURATION_SHORT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hpf_credit_report_item:
                EventTracker.trackEvent(getActivity(), "公积金-资格验证-信用报告");
                if (HpfCreditReportHelper.isIntroduced(getActivity())) {
                    HPFCreditReportActivity.start(getActivity());
                } else {
                    HPFCreditReportIntroduceActivity.launch(getActivity());
                }
                break;
            case R.id.hpf_identity_item:
                EventTracker.trackEvent(getActivity(), "公积金-资格验证-身份信息");
                HPFIDActivity.start(getActivity());
                break;
            case R.id.hpf_first_trial_submit:
                EventTracker.trackEvent(getActivity(), "公积金-资格验证-提交初审");
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showResource(getActivity(), R.string.network_is_unavailable, ToastUtil.DURATION_SHORT);
                    return;
                }
                begin(false, R.string.processing);
                new Thread(new StepTwoTask(this, StepTwoTask.FIRST_TRIAL)).start();
                break;
            default:
                break;
        }
    }

    @Override
    protected void createHandler() {
        mHandler = new Handler();
    }

    @Override
    protected String getPageName() {
        return "公积金-资格验证页面";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
