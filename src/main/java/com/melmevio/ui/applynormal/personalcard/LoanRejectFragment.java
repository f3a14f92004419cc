/*
 * Shows the loan rejection screen, whose single button moves the user from this flow into the fast
 * application flow and clears the cached loan info.
 */
package com.melmevio.ui.applynormal.personalcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melmevio.R;
import com.melmevio.app.store.CacheUtil;
import com.melmevio.event.CreditEvent;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.loanfast.FastApplyActivity;
import com.melmevio.util.BothApplyStatusHelper;

import de.greenrobot.event.EventBus;

/**
 * 拒贷界面
 */
public class LoanRejectFragment extends BaseFragment implements
        View.OnClickListener {

    Button rejectButton;

    @Override
    protected void createHandler() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "普通模式/借款信息/拒贷界面";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // FastApplyActivity is started from the host, with the current state code from
            // BothApplyStatusHelper, before the host is finished. A CreditEvent with status 20000
            // is posted so bus subscribers can react, and the cached "LOAN_INFO" entry is removed
            // afterward.
            case R.id.reject_deal_button:
                FastApplyActivity.start(getActivity(),
                        BothApplyStatusHelper.getStateCode());

                CreditEvent event = new CreditEvent();
                event.setStatus(20000);
                EventBus.getDefault().post(event);

                getActivity().finish();
                CacheUtil.remove("LOAN_INFO");
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Views are bound before listeners so that rejectButton is already set when bindListeners
        // uses it.
        View v = inflater.inflate(R.layout.fragment_reject_loan, null);
        bindViews(v);
        bindListeners();
        return v;
    }

    private void bindViews(View v) {
        rejectButton = (Button)v.findViewById(R.id.reject_deal_button);
    }
    
    private void bindListeners() {
        rejectButton.setOnClickListener(this);
    }
}
