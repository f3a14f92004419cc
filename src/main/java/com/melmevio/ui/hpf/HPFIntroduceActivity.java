package com.melmevio.ui.hpf;

import android.app.Activity;
import android.content.Intent;

import com.melmevio.R;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.UiUtil;

/**
 * The housing-fund mode's introduction: hosts HpfWebFragment, whose apply button closes this page
 * back to the entry page.
 */
public class HPFIntroduceActivity extends BasicActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HPFIntroduceActivity.class));
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hpf_introduce;
    }

    @Override
    protected void initData() {
        setTitle("公积金模式");
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new HpfWebFragment()).commit();
    }

    @Override
    protected String getPageName() {
        return "公积金模式-了解更多";
    }

    @Override
    public void finish() {
        super.finish();
        UiUtil.pushRightTransition(this);
    }
}
