package com.melmevio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.AppUpdater;
import com.melmevio.app.DeviceInfo;
import com.melmevio.callback.FragmentCallback;
import com.melmevio.callback.RespCallback;
import com.melmevio.exception.AppException;
import com.melmevio.entity.Update;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.net.NetworkUtil;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.about.BrandIntroduceActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.lockPattern.LockOriginalActivity;
import com.melmevio.ui.lockPattern.LocusPassWordView;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

/**
 * 设置：手势密码开关和修改、关于我们、检查更新、退出登录。手势密码和退出登录要先登录。
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

    private static final int UPDATE_CHECKED = 1;
    private static final int UPDATE_FAILED = 2;

    CheckBox gestureSwitch;
    View gestureChange;
    View logoutButton;
    TextView versionText;

    @Override
    protected void createHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                end();
                if (getActivity() == null) {
                    return;
                }
                if (msg.what == UPDATE_CHECKED) {
                    Update update = (Update) AppController.getInstance().getDataCache().get("update_app_data");
                    if (update.getVersion() > DeviceInfo.getVersionCode(mActivity)) {
                        AppUpdater.getInstance().checkUpdateManual(mActivity, true);
                    } else {
                        ToastUtil.showResource(mApplicationContext, R.string.home_set_latest, ToastUtil.DURATION_SHORT);
                    }
                } else {
                    ToastUtil.showResource(mApplicationContext, R.string.home_set_update_failed, ToastUtil.DURATION_SHORT);
                }
            }
        };
    }

    @Override
    protected String getPageName() {
        return "设置";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_set_fragment, container, false);
        gestureSwitch = (CheckBox) view.findViewById(R.id.set_gesture_switch);
        gestureChange = view.findViewById(R.id.set_gesture_change);
        logoutButton = view.findViewById(R.id.set_logout);
        versionText = (TextView) view.findViewById(R.id.set_version);
        versionText.setText(getString(R.string.home_set_version, DeviceInfo.getVersionName(mActivity)));
        for (int id : new int[] { R.id.set_gesture, R.id.set_gesture_change, R.id.set_about, R.id.set_update,
                R.id.set_logout }) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean loggedIn = CreditPersonApplication.getInstance().isLoggedIn();
        boolean hasPattern = loggedIn && LocusPassWordView.hasPassword(mActivity);
        gestureSwitch.setChecked(hasPattern);
        gestureChange.setVisibility(hasPattern ? View.VISIBLE : View.GONE);
        logoutButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_gesture:
                if (!CreditPersonApplication.getInstance().isLoggedIn()) {
                    LoginActivity.start(mActivity);
                } else if (LocusPassWordView.hasPassword(mActivity)) {
                    // 关闭手势密码
                    LocusPassWordView.clearPassword(mActivity);
                    LocusPassWordView.saveAccountPassword(mActivity, "");
                    onResume();
                } else {
                    drawPattern();
                }
                break;
            case R.id.set_gesture_change:
                drawPattern();
                break;
            case R.id.set_about:
                startActivity(new Intent(mActivity, BrandIntroduceActivity.class));
                UiUtil.pushLeftTransition(mActivity);
                break;
            case R.id.set_update:
                checkUpdate();
                break;
            case R.id.set_logout:
                confirmLogout();
                break;
        }
    }

    /**
     * 绘制新的手势密码；已有手势密码时先验证原密码
     */
    private void drawPattern() {
        Intent intent = new Intent(mActivity, LockOriginalActivity.class);
        intent.putExtra("LockPattern_status", -1);
        startActivity(intent);
        UiUtil.pushLeftTransition(mActivity);
    }

    private void checkUpdate() {
        if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            ToastUtil.showResource(mApplicationContext, R.string.web_network_unavailable, ToastUtil.DURATION_SHORT);
            return;
        }
        begin(true, R.string.home_set_checking);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetServiceLocator.getLoginService().getUserBaseInfo(new RespCallback() {
                        @Override
                        public void onResp(BaseResp baseResp) {
                            mHandler.sendEmptyMessage(UPDATE_CHECKED);
                        }

                        @Override
                        public void onValues(String type, String value) {
                            mHandler.sendEmptyMessage(UPDATE_FAILED);
                        }

                        @Override
                        public void onUpdate(String type, String value) {
                            mHandler.sendEmptyMessage(UPDATE_FAILED);
                        }
                    });
                } catch (AppException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(UPDATE_FAILED);
                }
            }
        }).start();
    }

    private void confirmLogout() {
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(mActivity);
        dialog.messageText.setText(R.string.home_set_logout_confirm);
        dialog.getLeftButton().setText(R.string.cancel);
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getConfirmButton().setText(R.string.home_set_logout);
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppController.getInstance().logout();
                // 首页回到首页标签
                mActivity.sendBroadcast(new Intent("com.melmevio.CHANGE_TAB_STATUS_FROM_STATUS"));
                ((FragmentCallback) mActivity).onClose();
            }
        });
    }
}
