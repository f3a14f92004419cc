package com.melmevio.ui.loanstatus;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.entity.status.BothApplyStatus;
import com.melmevio.ui.BaseFragment;

/**
 * 其他来源的借款的进度页：显示缓存的借款状态名称和状态说明
 */
public class LoanProgressFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_activity, container, false);
        TextView stateText = (TextView) view.findViewById(R.id.loan_progress_state);
        TextView messageText = (TextView) view.findViewById(R.id.loan_progress_message);
        BothApplyStatus status = (BothApplyStatus) AppController.getInstance().getDataCache().get("both_apply_status");
        if (status != null && status.getOrigState() != null) {
            stateText.setText(status.getOrigState().getDesc());
        }
        if (status != null && status.getApplyStatusMsg() != null) {
            messageText.setText(Html.fromHtml(NormalLoanStatusFragment.highlightNumbers(status.getApplyStatusMsg())));
        }
        return view;
    }

    @Override
    protected void createHandler() {
    }

    @Override
    protected String getPageName() {
        return "借款进度";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
