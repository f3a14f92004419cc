package com.melmevio.ui.hpf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.melmevio.R;
import com.melmevio.entity.hpf.HPFLimit;
import com.melmevio.event.HPFLimitEvent;
import com.melmevio.event.ReloginEvent;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

/**
 * Logs in to the fund centre with the form's values, waits for the analysis of the fund data and
 * asks for the estimated limit, showing the three analysis pages in turn meanwhile. The limit goes
 * to HPFApplyActivity as an HPFLimitEvent; a failed log-in sends the form a ReloginEvent for a new
 * image code.
 */
public class HPFAnalysisActivity extends BasicActivity {

    LinearLayout contentLayout;
    View loadingView;
    int pageIndex = 0;
    /**
     * Set once the work is over, well or not; the pages then stop after their third flip.
     */
    volatile boolean animationDone = false;
    Runnable flipRunnable;

    String passport;
    String imageCode;
    String locationCId;
    String sessionToken;
    String args;
    String applyMoney;
    String applyTime;

    volatile HPFLimit limit;
    volatile String errorMessage;
    volatile boolean needRelogin;

    public static void start(Activity activity, String passport, String imageCode, String locationCId,
                             String sessionToken, String args, String applyMoney, String applyTime) {
        Intent intent = new Intent(activity, HPFAnalysisActivity.class);
        intent.putExtra("passport", passport);
        intent.putExtra("image_code", imageCode);
        intent.putExtra("location_cid", locationCId);
        intent.putExtra("session_token", sessionToken);
        intent.putExtra("args", args);
        intent.putExtra("apply_money", applyMoney);
        intent.putExtra("apply_time", applyTime);
        activity.startActivity(intent);
        UiUtil.fadeTransition(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hpf_analysis_activity;
    }

    @Override
    protected void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.hpf_analysis_content);
        loadingView = findViewById(R.id.hpf_analysis_loading);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        passport = intent.getStringExtra("passport");
        imageCode = intent.getStringExtra("image_code");
        locationCId = intent.getStringExtra("location_cid");
        sessionToken = intent.getStringExtra("session_token");
        args = intent.getStringExtra("args");
        applyMoney = intent.getStringExtra("apply_money");
        applyTime = intent.getStringExtra("apply_time");

        flipRunnable = new AnalysisFlipRunnable(this);
        getWindow().getDecorView().post(flipRunnable);
        new Thread(new AnalysisTask(this)).start();
    }

    @Override
    protected String getPageName() {
        return "公积金数据分析页面";
    }

    /**
     * Hands the outcome on and closes the page.
     */
    final void showResultPage() {
        if (limit != null) {
            HPFLimitEvent event = new HPFLimitEvent();
            event.setStatus(0);
            event.setSuccess(true);
            event.setLimit(limit);
            EventBus.getDefault().post(event);
        } else {
            ToastUtil.showText(this, errorMessage, ToastUtil.DURATION_LONG);
            if (needRelogin) {
                ReloginEvent event = new ReloginEvent();
                event.setResultCode(0);
                EventBus.getDefault().post(event);
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The analysis runs to its end; the page closes itself.
    }

    @Override
    protected void onDestroy() {
        getWindow().getDecorView().removeCallbacks(flipRunnable);
        super.onDestroy();
    }
}
