/*
 * Inflates fragment_email_complete with no handler or click wiring, supplies its page label
 * through getPageName, and returns false from onBackPressed.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmevio.R;
import com.melmevio.ui.BaseFragment;

public class EmailCompleteFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_complete, container, false);
        return view;
    }

    @Override
    protected String getPageName() {
        return "邮箱完成";
    }

    @Override
    protected void createHandler() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
