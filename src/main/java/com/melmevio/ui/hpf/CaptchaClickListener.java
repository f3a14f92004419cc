package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.entity.hpf.HPFCenterInfo;
import com.melmevio.ui.widget.HPFArgItem;
import com.melmevio.util.EventTracker;

/**
 * A tap on the image code asks for a new one.
 */
class CaptchaClickListener implements View.OnClickListener {
    final ApplyInputFragment fragment;
    final HPFCenterInfo centerInfo;
    final HPFArgItem argView;

    CaptchaClickListener(ApplyInputFragment fragment, HPFCenterInfo centerInfo, HPFArgItem argView) {
        this.fragment = fragment;
        this.centerInfo = centerInfo;
        this.argView = argView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(fragment.getActivity(), centerInfo.getFundName() + "-图片验证码-手动");
        fragment.requestCaptcha(argView);
    }
}
