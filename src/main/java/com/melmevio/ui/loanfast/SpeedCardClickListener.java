/*
 * Click listener for the speed card that starts the stop-service check for mode SPEED_1 and then
 * records a tracking event.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.util.EventTracker;

/**
 * 极速卡片点击监听器<br>
 * 该类负责处理卡片点击事件
 */
class SpeedCardClickListener implements View.OnClickListener {
    final LoanFastFragment2 fragment;

    /**
     * 构造函数
     * 
     * @param fragment
     *            上下文
     */
    SpeedCardClickListener(LoanFastFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The check is started first, and the tracking call follows with no dependence on its
        // outcome.
        fragment.checkModeStatus("SPEED_1");
        // 事件记录
        EventTracker.trackEvent(fragment.getActivity(), "极速/信用报告银联-信用卡验证");
    }
}
