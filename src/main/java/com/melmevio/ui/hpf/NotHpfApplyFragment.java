package com.melmevio.ui.hpf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melmevio.R;
import com.melmevio.ui.BaseFragment;

/**
 * Shown by HPFApplyEnterActivity to a user who already has a loan in progress: the housing-fund
 * mode can't be applied for, and the only action leaves the page.
 */
public class NotHpfApplyFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hpf_not_apply_fragment, container, false);
        Button knownButton = (Button) view.findViewById(R.id.hpf_not_apply_btn);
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
        return "公积金模式-不可申请页面";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
