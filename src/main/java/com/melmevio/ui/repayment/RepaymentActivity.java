package com.melmevio.ui.repayment;

import com.melmevio.R;
import com.melmevio.ui.BasicActivity;

/**
 * 我的还款页面：装载RepaymentFragment
 */
public class RepaymentActivity extends BasicActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repayment_activity;
    }

    @Override
    protected String getPageName() {
        return "我的还款页面";
    }

    @Override
    protected void initData() {
        setTitle(R.string.my_repayment_title);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new RepaymentFragment()).commit();
        }
    }
}
