package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.event.LoanStatusEvent;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.AppUtils;
import com.melmevio.util.BothApplyStatusHelper;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

/**
 * 极速申请入口：没有在途借款时显示FastLoanFragment(定位、城市判断、流程状态)，
 * 已有借款时显示不能申请的提示和客服电话
 */
public class FastApplyActivity extends BasicActivity implements View.OnClickListener {

    TextView pressableText;
    private View notApplyView;
    private TextView notApplyText;
    private int stateCode;
    /** True once the fragment has opened the step page, so finish() skips the back transition. */
    private boolean navigated = false;
    boolean fetching = false;
    final Object fetchLock = new Object();

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * stateCode is BothApplyStatusHelper.getStateCode() of the caller: 0 when the user has no loan
     * in progress.
     */
    public static void start(Activity activity, int stateCode) {
        Intent intent = new Intent(activity, FastApplyActivity.class);
        intent.putExtra("STATE_CODE", stateCode);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        registerReceiver(closeReceiver, new IntentFilter("com.melmevio.CLOSE_FAST_ACTIVITY"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fast_apply_activity;
    }

    @Override
    protected String getPageName() {
        return "极速申请入口";
    }

    @Override
    protected void initViews() {
        setTitle("极速模式");
        notApplyView = findViewById(R.id.fast_not_apply_layout);
        notApplyText = (TextView) findViewById(R.id.fast_not_apply_text);
        pressableText = (TextView) findViewById(R.id.fast_service_phone);
    }

    @Override
    protected void initListeners() {
        pressableText.setOnClickListener(this);
        pressableText.setOnTouchListener(new TextColorTouchListener(this));
    }

    @Override
    protected void initData() {
        pressableText.setText(AppUtils.getServicePhone());
        stateCode = getIntent().getIntExtra("STATE_CODE", 0);
        if (stateCode != 0) {
            showNotApply(stateCode);
        } else if (CreditPersonApplication.getInstance().isLoggedIn()) {
            fetchLoanStatus();
        } else {
            showEntry();
        }
    }

    private void fetchLoanStatus() {
        if (fetching) {
            return;
        }
        synchronized (fetchLock) {
            fetching = true;
        }
        showLoading(false, "正在获取借款状态...");
        new Thread(new ApplyStatusFetchTask(this)).start();
    }

    /**
     * Called by ApplyStatusFetchTask on its worker thread once the fetch ends, whatever the result.
     */
    void onStatusFetchFinished() {
        synchronized (fetchLock) {
            fetching = false;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    public void onEventMainThread(LoanStatusEvent event) {
        if (event.getStatus() == 0) {
            int code = BothApplyStatusHelper.getStateCode();
            if (code == 0) {
                showEntry();
            } else {
                showNotApply(code);
            }
        } else {
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void showEntry() {
        if (getSupportFragmentManager().findFragmentByTag("fast_loan") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fast_apply_container_layout, new FastLoanFragment(), "fast_loan").commit();
        }
    }

    private void showNotApply(int code) {
        notApplyView.setVisibility(View.VISIBLE);
        switch (code) {
            case 1:
                notApplyText.setText("您有一笔借款正在审核中，暂时不能申请极速借款");
                break;
            case 2:
                notApplyText.setText("您有一笔借款已审核通过，暂时不能申请极速借款");
                break;
            case 3:
                notApplyText.setText("您有一笔借款正在还款中，暂时不能申请极速借款");
                break;
            default:
                notApplyText.setText("您当前的借款状态暂时不能申请极速借款");
                break;
        }
    }

    public void setNavigated(boolean navigated) {
        this.navigated = navigated;
    }

    @Override
    public void onClick(View v) {
        servicePhone(v);
    }

    @Override
    public void finish() {
        super.finish();
        if (!navigated) {
            UiUtil.pushRightTransition(this);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
