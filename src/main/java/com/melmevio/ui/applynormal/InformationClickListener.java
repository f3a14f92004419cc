/*
 * Handles taps on the status card's description link: it records a tracking event, opens the
 * details activity from the fragment's host activity and applies a left-push transition.
 */
package com.melmevio.ui.applynormal;

import android.content.Intent;
import android.view.View;

import com.melmevio.ui.loannormal.report.InformationActivity;
import com.melmevio.util.EventTracker;
import com.melmevio.util.UiUtil;

class InformationClickListener implements View.OnClickListener {

    final ApplyStatusFragment fragment;

    InformationClickListener(ApplyStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(fragment.getActivity(),"普通/征信信息-详情");
        Intent intent = new Intent(fragment.getActivity(), InformationActivity.class);
        fragment.startActivity(intent);
        UiUtil.pushLeftTransition(fragment.getActivity());
    }

}
