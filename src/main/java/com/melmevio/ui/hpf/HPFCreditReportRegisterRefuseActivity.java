package com.melmevio.ui.hpf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.UiUtil;

public class HPFCreditReportRegisterRefuseActivity extends BasicActivity implements
        View.OnClickListener {
    private ImageView closeIcon;
    private TextView titleView;
    private TextView descView;
    private Button actionButton;

    /**
     * ACTIVITY ENTER
     * 
     * @param activity
     */
    public static void launch(Activity activity, String content) {
        Intent intent = new Intent(activity, HPFCreditReportRegisterRefuseActivity.class);
        intent.putExtra("desc", content);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void initViews() {
        closeIcon = (ImageView) findViewById(R.id.hpf_close_icon);
        titleView = (TextView) findViewById(R.id.hpf_top_bar_title);
        descView = (TextView) findViewById(R.id.hpf_exception_desc);
        actionButton = (Button) findViewById(R.id.hpf_exception_revise_btn);
    }

    @Override
    protected void initData() {
        titleView.setText("信用报告");
        descView.setText(getIntent().getStringExtra("desc"));
    }

    @Override
    protected void initListeners() {
        closeIcon.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hpf_creditreport_refuse;
    }

    @Override
    protected String getPageName() {
        return "注册被拒界面";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hpf_exception_revise_btn:
                finish();
                ActivityStack.getInstance().finishActivity(HPFCreditReportRegisterStep2Activity.class);
                ActivityStack.getInstance().finishActivity(HPFCreditReportRegisterStep1Activity.class);
                HPFCreditReportRegisterStep1Activity.start(this);
                break;
            case R.id.hpf_close_icon:
                finish();
                ActivityStack.getInstance().backTo(HPFApplyActivity.class, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        ActivityStack.getInstance().backTo(HPFApplyActivity.class, this);
    }

}
