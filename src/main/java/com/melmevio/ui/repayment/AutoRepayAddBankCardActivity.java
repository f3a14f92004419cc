package com.melmevio.ui.repayment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.melmevio.R;
import com.melmevio.callback.FragmentChangeListener;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.UiUtil;

/**
 * 自动还款添加银行卡：第一步AddBankCardFragment(开户名、卡号、手机号、卡校验)，
 * 校验通过后换成第二步AutoRepayBankDetailFragment(地区、支行)。
 */
public class AutoRepayAddBankCardActivity extends BasicActivity implements FragmentChangeListener {
    private Fragment current;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AutoRepayAddBankCardActivity.class));
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_repay_add_bank_card;
    }

    @Override
    protected String getPageName() {
        return "自动还款-添加银行卡页面";
    }

    @Override
    protected void initData() {
        setTitle(R.string.auto_repay_add_bank_title);
        if (getSupportFragmentManager().findFragmentById(R.id.auto_repay_add_bank_container) != null) {
            current = getSupportFragmentManager().findFragmentById(R.id.auto_repay_add_bank_container);
            return;
        }
        current = new AddBankCardFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.auto_repay_add_bank_container, current).commit();
    }

    @Override
    public void onFragmentChange(Fragment oldFragment, Fragment newFragment) {
        current = newFragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.auto_repay_add_bank_container, newFragment)
                .addToBackStack(null).commit();
    }

    /**
     * 扫描银行卡由输入框以本页面发起(请求码1、2)，结果交给当前步骤处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment visible = getSupportFragmentManager().findFragmentById(R.id.auto_repay_add_bank_container);
        if (visible != null && (requestCode == 1 || requestCode == 2)) {
            visible.onActivityResult(requestCode, resultCode, data);
        }
    }
}
