/*
 * Entry page of the provident fund flow. On open it either loads the user's status on a worker
 * thread or, when no user is logged in, shows HpfDataLoader straight away. The load reports back
 * through an HPFApplyResultEvent of type 1. That event picks between HpfDataLoader and
 * NotHpfApplyFragment, or shows a message and closes the page. The start button leads to
 * HPFIntroduceActivity and the back button closes the page.
 */
package com.melmevio.ui.hpf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.event.HPFApplyResultEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.BothApplyStatusHelper;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

public class HPFApplyEnterActivity extends BasicActivity implements View.OnClickListener {
    private Button startButton;
    private ImageView closeButton;

    private FragmentManager fragmentManager = null;
    /**
     * finish applies the right-push transition only while this is true.
     */
    private boolean closeWithTransition = false;

    /**
     * Set under lock before the loading thread starts, so loadHpfStatus will not start a second
     * thread while the flag holds.
     */
    boolean loading = false;
    Object lock = new Object();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HPFApplyEnterActivity.class);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the load begins, so the result event has a subscriber by the time it
        // is posted; onDestroy unregisters.
        EventBus.getDefault().register(this);

        fragmentManager = getSupportFragmentManager();

        // A logged-out user gets HpfDataLoader with no status check and no loading indicator.
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            loadHpfStatus();
        } else {
            HpfDataLoader hpfDataLoader = new HpfDataLoader();
            fragmentManager.beginTransaction().add(R.id.container, hpfDataLoader, "tag_hpf_apply_enter").commit();
        }
    }

    @Override
    protected void initViews() {
        startButton = (Button) findViewById(R.id.start_btn);
        closeButton = (ImageView) findViewById(R.id.back_btn);
    }

    @Override
    protected void initData() {
        startButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.head_title);
        title.setText("公积金模式");
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hpf_apply_enter_activity;
    }

    @Override
    protected String getPageName() {
        return "公积金申请起始页面(Activity)";
    }

    private void loadHpfStatus() {
        // Does nothing while a load is marked as running. Without a network it only shows a toast
        // and leaves loading false, so a later call can try again.
        if (!loading) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                synchronized (lock) {
                    loading = true;
                }
                showLoading(false, R.string.web_loading);
                // Load hpf status
                new Thread(new LoadHpfStatusRunnable(this)).start();
            } else {
                ToastUtil.showResource(this, R.string.network_is_unavailable, ToastUtil.DURATION_SHORT);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(HPFApplyResultEvent event) {
        // Events of any other type are ignored here, including the dismissal of the loading
        // indicator.
        if(event.getType() == 1) {
            dismissLoading();
            switch (event.getStatus()) {
                case 0: {
                    // Status 0 is the loaded case. A state code of 0 from BothApplyStatusHelper
                    // adds HpfDataLoader; any other code adds NotHpfApplyFragment, each under its
                    // own tag.
                    if(BothApplyStatusHelper.getStateCode() == 0){
                        HpfDataLoader hpfDataLoader = new HpfDataLoader();
                        fragmentManager.beginTransaction().add(R.id.container, hpfDataLoader, "tag_hpf_apply_enter").commit();
                    }else {
                        NotHpfApplyFragment notHpfApplyFragment = new NotHpfApplyFragment();
                        fragmentManager.beginTransaction().add(R.id.container, notHpfApplyFragment, "tag_not_hpf_apply").commit();
                    }
                    break;
                }
                case 1:
                case 2: {
                    // Statuses 1 and 2 show the event's message as a long toast and close the
                    // page.
                    Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
                    getWindow().getDecorView().postDelayed(new DelayFinishRunnable(this), 500L);
                    finish();
                    break;
                }
                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.start_btn:
                // The tap is tracked before the introduction page opens.
                EventTracker.trackEvent(this, "公积金模式-了解更多");
                HPFIntroduceActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (closeWithTransition) UiUtil.pushRightTransition(this);

    }
}
