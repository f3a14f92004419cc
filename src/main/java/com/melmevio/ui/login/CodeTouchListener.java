package com.melmevio.ui.login;

import android.view.MotionEvent;
import android.view.View;

import com.melmevio.util.TipPopupHelper;

/**
 * 触摸验证码输入框时关闭其上的提示
 */
class CodeTouchListener implements View.OnTouchListener {
    final BandMobileCodeActivity activity;

    CodeTouchListener(BandMobileCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TipPopupHelper.dismissTipIfAnchored(activity.codeInput);
        // 返回false，输入框仍自己处理触摸（焦点和光标）
        return false;
    }
}
