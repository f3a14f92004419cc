package com.melmevio.ui.loanstatus;

import com.melmevio.util.OnFilledStateListener;

/**
 * 联系人各项都填写后才能提交
 */
class FieldWatcher implements OnFilledStateListener {
    final SupplementContractInfoActivity activity;

    FieldWatcher(SupplementContractInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilledStateChanged(boolean allViewFilled) {
        activity.submitButton.setEnabled(allViewFilled);
    }
}
