package com.melmevio.ui.applynormal;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.UiUtil;

/**
 * 普通模式入口：已登录时先查借款状态，由ApplyStatusHandler决定显示五步申请页(NormalApplyFragment)
 * 还是已有借款的页面(NormalEntryFragment)；未登录时直接显示五步申请页。
 */
public class NormalApplyActivity extends BasicActivity {

    final Handler handler = new ApplyStatusHandler(this);
    int statusCode;
    FragmentManager fragmentManager;
    Fragment currentFragment;
    /** Set when the page closes to switch the home tab; the close then skips its transition. */
    private boolean switchingTab = false;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NormalApplyActivity.class));
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.normal_apply_activity;
    }

    @Override
    protected String getPageName() {
        return "普通模式申请页面(Activity)";
    }

    @Override
    protected void initData() {
        setTitle("普通模式");
        // The dictionary and the fee table feed the amount, personal and bank pages.
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            CreditInfoUploader.getInstance(this).uploadPhoto();
            new Thread(new FeeLoadTask()).start();
            showLoading(false, "正在获取借款状态，请稍等...");
            new Thread(new StatusLoadTask(this)).start();
        } else {
            fragmentManager = getSupportFragmentManager();
            currentFragment = new NormalApplyFragment();
            fragmentManager.beginTransaction().add(R.id.container, currentFragment, "tag_normal_apply").commit();
        }
    }

    public void setSwitchingTab(boolean switchingTab) {
        this.switchingTab = switchingTab;
    }

    @Override
    public void finish() {
        super.finish();
        if (!switchingTab) {
            UiUtil.pushRightTransition(this);
        }
    }
}
