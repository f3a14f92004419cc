package com.melmevio.ui.login;

import com.melmevio.util.OnFilledStateListener;

/**
 * 身份证号填写后“下一步”才可点击
 */
class IdCardValidateCallback implements OnFilledStateListener {
    final IdentifyIdCardActivity activity;

    IdCardValidateCallback(IdentifyIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilledStateChanged(boolean isFilled) {
        activity.nextButton.setEnabled(isFilled);
    }
}
