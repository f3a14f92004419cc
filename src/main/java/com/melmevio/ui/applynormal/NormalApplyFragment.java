package com.melmevio.ui.applynormal;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.entity.normalentry.StepStutasInfo;
import com.melmevio.event.ApplyInfoEvent;
import com.melmevio.event.CardStatusEvent;
import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.BaseFragment;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 普通模式五步申请页：个人信息、征信验证、资料上传、工作&联系人信息、银行卡信息。
 * 每一步是一个ApplyStatusFragment，其类型就是服务端返回的该步状态：0 未开放，1 待填写，2 已完成，
 * 3 部分完成/已跳过，4 待确认结果/征信过期。已登录时先取applyId再取各步状态；未登录时只开放第一步。
 */
public class NormalApplyFragment extends BaseFragment {

    private static final int[] STEP_CONTAINERS = { R.id.step_personal, R.id.step_credit, R.id.step_picture,
            R.id.step_work, R.id.step_bank };

    /** True until the steps are loaded; set again when the page leaves the screen or after a login. */
    private boolean needRefresh = true;

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.normalapplylayout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        if (needRefresh) {
            needRefresh = false;
            if (CreditPersonApplication.getInstance().isLoggedIn()) {
                begin(false, "正在获取申请进度，请稍等...");
                CreditInfoUploader.getInstance(mActivity).uploadSms();
            } else {
                showSteps(null);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // A step page opened over this one may change the steps.
        needRefresh = true;
    }

    /** 3000: the applyId is cached, the step status comes next. */
    public void onEventMainThread(ApplyInfoEvent event) {
        if (event.getApplyIdState() == 3000) {
            CreditInfoUploader.getInstance(mActivity).uploadLocation();
        } else if (event.getApplyIdState() == 3001 || event.getApplyIdState() == 3002) {
            end();
            ToastUtil.showText(mActivity, event.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    public void onEventMainThread(CardStatusEvent event) {
        if (event.getStepState() == 0) {
            end();
        }
        if (event.getStepState() == 100 && event.getData() != null) {
            showSteps(event.getData());
        } else if (event.getStepState() == 101 || event.getStepState() == 102) {
            if (!TextUtils.isEmpty(event.getMessage())) {
                ToastUtil.showText(mActivity, event.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    private void showSteps(StepStutasInfo info) {
        String[] steps = info == null ? new String[] { "1", "0", "0", "0", "0" } : new String[] { info.getStepOne(),
                info.getStepTwo(), info.getStepThree().getStatus(), info.getStepFour().getStatus(), info.getStepFive() };
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < STEP_CONTAINERS.length; i++) {
            ApplyStatusFragment step = ApplyStatusFragment.newInstance(Integer.parseInt(steps[i]), i);
            step.setType(Integer.parseInt(steps[i]));
            step.setStatus(i);
            transaction.replace(STEP_CONTAINERS[i], step);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void createHandler() {
    }

    @Override
    protected String getPageName() {
        return "普通模式申请步骤页面";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
