package com.melmevio.ui.hpf;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.ui.BaseFragment;

/**
 * The first trial refused the application: shows the reason passed as "msg"; the only action leaves
 * the apply flow.
 */
public class ApplyMessageFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hpf_pre_audit_fail_fragment, container, false);
        TextView messageView = (TextView) view.findViewById(R.id.hpf_pre_audit_msg);
        String msg = getArguments() != null ? getArguments().getString("msg") : null;
        if (!TextUtils.isEmpty(msg)) {
            messageView.setText(msg);
        }
        Button knownButton = (Button) view.findViewById(R.id.hpf_pre_audit_btn);
        knownButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        getActivity().finish();
    }

    @Override
    protected void createHandler() {
    }

    @Override
    protected String getPageName() {
        return "公积金-资格验证-初审未通过";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
