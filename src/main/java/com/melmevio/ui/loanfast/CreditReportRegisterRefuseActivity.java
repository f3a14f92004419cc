package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.UiUtil;

/**
 * 征信中心拒绝注册：显示拒绝原因，可以重新注册
 */
public class CreditReportRegisterRefuseActivity extends BasicActivity implements View.OnClickListener {

    public static void start(Activity activity, String reason, boolean canRetry) {
        Intent intent = new Intent(activity, CreditReportRegisterRefuseActivity.class);
        intent.putExtra("desc", reason);
        intent.putExtra("retry", canRetry);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_report_refuse;
    }

    @Override
    protected String getPageName() {
        return "极速征信注册被拒界面";
    }

    @Override
    protected void initViews() {
        setTitle("信用报告");
        ((TextView) findViewById(R.id.credit_refuse_desc)).setText(getIntent().getStringExtra("desc"));
        Button retry = (Button) findViewById(R.id.credit_refuse_retry);
        retry.setVisibility(getIntent().getBooleanExtra("retry", false) ? View.VISIBLE : View.GONE);
        retry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
        FastCreditReportRegisterStep1Activity.start(this);
    }
}
