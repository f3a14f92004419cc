/*
 * Shows a static confirmation screen after identity verification has been submitted. It has two
 * HTML-formatted lines with highlighted durations and a button. The button records a tracking
 * event, finishes the host activity and asks ActivityStack to go back to HPFApplyActivity. It uses
 * no event bus, no network and no handler.
 */
package com.melmevio.ui.hpf;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.ui.BaseFragment;
import com.melmevio.util.EventTracker;

public class ReportStepTwoAltFragment extends BaseFragment implements View.OnClickListener {

    private TextView titleView;
    private TextView tipView;
    private Button confirmButton;

    @Override
    protected void createHandler() {

    }

    @Override
    public boolean onBackPressed() {
        // Returns false for every back press.
        return false;
    }

    @Override
    protected String getPageName() {
        // Name this page reports through BaseFragment.
        return "身份验证已提交";

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root view has no parent, so its XML layout parameters are
        // not applied here.
        View rootView = inflater.inflate(R.layout.hpf_creditreport_submit, null);
        findViews(rootView);
        initViews(rootView);
        return rootView;
    }

    private void findViews(View rootView) {

        titleView = (TextView) rootView.findViewById(R.id.jrd_hpf_report_step2_title_text);
        tipView = (TextView) rootView.findViewById(R.id.jrd_hpf_report_step2_tip_text);
        confirmButton = (Button) rootView.findViewById(R.id.jrd_hpf_report_step2_confirm_btn);

    }

    private void initViews(View rootView) {

        // Html.fromHtml turns the font tags into color spans, so only the time phrases are
        // highlighted.
        titleView.setText(Html.fromHtml("请在申请<font color='#E85514'>24小时后</font>访问获取结果"));
        tipView.setText(Html.fromHtml("为保证您的信息安全,您申请的信用信息将于<font color='#E85514'>7日后</font>自动清理，请及时获取查询结果"));
        confirmButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.jrd_hpf_report_step2_confirm_btn:
                EventTracker.trackEvent(getActivity(), "登录后身份验证已提交未出结果-回到首页");

                // The host activity is finished first, then ActivityStack.backTo is called with
                // HPFApplyActivity and a null argument.
                getActivity().finish();

                ActivityStack.getInstance().backTo(HPFApplyActivity.class, null);

                break;
            default:
                break;
        }
    }

}
