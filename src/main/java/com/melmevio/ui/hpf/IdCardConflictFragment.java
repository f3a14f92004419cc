/*
 * Shows a failure message passed in its arguments, with a retry button that removes this fragment
 * through HPFIDActivity's fragment manager.
 */
package com.melmevio.ui.hpf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.ui.BaseFragment;
import com.melmevio.util.EventTracker;
import com.melmevio.util.LogUtil;

public class IdCardConflictFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected void createHandler() {

    }

    private TextView messageView;
    private Button retryButton;
    /**
     * These are set from the arguments in onCreateView, so the empty defaults hold only before
     * that.
     */
    private String failureMsg = "";
    private String userName = "";
    private String idCard = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hpf_id_card_failure, container, false);
        // getArguments() must be non-null or these reads throw NullPointerException. A missing key
        // yields null, replacing the empty default.
        failureMsg = getArguments().getString("failure_msg");
        userName=getArguments().getString("userName");
        idCard=getArguments().getString("idCard");

        LogUtil.logWarning("errorMsg", failureMsg);
        messageView = (TextView) v.findViewById(R.id.idcard_conflict_message);
        retryButton = (Button) v.findViewById(R.id.idcard_conflict_retry);
        showContent();
        return v;
    }

    private void showContent() {
        messageView.setText(failureMsg);
        // The label is set in code from R.string.idcard_conflict_retry, overriding any text given
        // in the layout.
        retryButton.setText(getActivity().getString(R.string.idcard_conflict_retry));
        retryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idcard_conflict_retry:
                EventTracker.trackEvent(getActivity(), "公积金-资格验证-身份信息-身份信息与其他账号已绑定-重新验证");
                ((HPFIDActivity)getActivity()).getHpfFragmentManager().beginTransaction().remove(this).commit();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected String getPageName() {
        return null;
    }

}
