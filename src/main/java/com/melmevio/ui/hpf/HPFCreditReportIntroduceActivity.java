/*
 * Shows an introduction screen for the credit report feature and routes the user to a description
 * page, to registration or to login. BasicActivity's hooks fill the view fields, set the title,
 * the note and the info icon, and then send clicks on all four clickable views to onClick. Both
 * the register path and the login path mark the introduction as seen through HpfCreditReportHelper
 * and then close this screen, so it does not stay under the next one.
 */
package com.melmevio.ui.hpf;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.ui.loannormal.report.HPFCreditReportDescActivity;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.loannormal.report.HPFCreditReportDescActivity;
import com.melmevio.util.EventTracker;
import com.melmevio.util.HpfCreditReportHelper;
import com.melmevio.util.UiUtil;

public class HPFCreditReportIntroduceActivity extends BasicActivity implements View.OnClickListener {


    private Button registerButton;
    private TextView loginText;
    private TextView noteText;

    private ImageView infoImage;
    private ImageView closeButton;
    private TextView titleText;


    /**
     * Starts this screen for a result with request code 67 and plays the left push transition. The
     * caller must be an Activity so that the result can come back to it.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, HPFCreditReportIntroduceActivity.class);
        activity.startActivityForResult(intent, 67);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected String getPageName() {
        return "征信报告介绍页面";
    }

    @Override
    protected void initViews() {
        infoImage = (ImageView) findViewById(R.id.iv_hpf_credit_report_info);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        titleText = (TextView) findViewById(R.id.tv_title);
        registerButton = (Button) findViewById(R.id.btn_get_credit_report);
        loginText = (TextView) findViewById(R.id.tv_login);
        noteText = (TextView) findViewById(R.id.tv_note);
    }



    @Override
    protected void initData() {
        titleText.setText("信用报告");
        infoImage.setVisibility(View.VISIBLE);
        infoImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_info));
        // The note is parsed as HTML so that only the seven-day validity span is drawn in the
        // accent colour.
        noteText.setText(Html.fromHtml("注:个人信用报告有效期为<font color='#E85514'>7天</font>"));
    }

    @Override
    protected void initListeners() {
        infoImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hpfcreditreportintroduce;
    }

    @Override
    public void onClick(View view) {
        // The close icon only finishes. It tracks no event and does not mark the introduction as
        // seen, so the flag stays as it was.
        switch (view.getId()) {
            case R.id.iv_hpf_credit_report_info:
                EventTracker.trackEvent(this, "信用报告介绍页-i");
                startActivity(new Intent(this, HPFCreditReportDescActivity.class));
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_get_credit_report:
                EventTracker.trackEvent(this, "信用报告介绍页—注册获取个人信用报告");
                HPFCreditReportRegisterStep1Activity.start(this);

                // The flag is set only after the user picks register or login. finish then removes
                // this page, so Back from the next screen does not return here.
                HpfCreditReportHelper.setIntroduced(this, true);
                finish();
                break;
            case R.id.tv_login:
                HPFCreditReportActivity.start(this);
                EventTracker.trackEvent(this, "信用报告介绍页—已有账号直接登录");
                HpfCreditReportHelper.setIntroduced(this, true);
                finish();
                break;

        }

    }

}
