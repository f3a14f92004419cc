package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.melmevio.R;
import com.melmevio.event.CodeRequestEvent;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

/**
 * 极速征信报告：登录征信中心(10)，登录后按返回的状态显示身份验证(20、22)或身份验证码查询页(21、30)；
 * 各页面发CodeRequestEvent切换，type 10回到登录页
 */
public class FastCreditReportActivity extends BasicActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FastCreditReportActivity.class);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        showStep(10, null);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fast_credit_report_main;
    }

    @Override
    protected String getPageName() {
        return "极速/征信报告";
    }

    @Override
    protected void initTitleBar() {
        setTitle("信用报告");
    }

    public void onEventMainThread(CodeRequestEvent event) {
        showStep(event.getType(), event.getSid());
    }

    private void showStep(int step, String sid) {
        Fragment fragment;
        switch (step) {
            case 10:
                fragment = new CreditReportLoginFragment();
                break;
            case 20:
            case 22:
                fragment = new FastCreditReportVerifyFragment();
                break;
            case 21:
            case 30:
                fragment = new FastCreditVerifyFragment();
                break;
            default:
                return;
        }
        Bundle args = new Bundle();
        args.putString("sid", sid);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.credit_report_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        super.finish();
        UiUtil.pushRightTransition(this);
    }
}
