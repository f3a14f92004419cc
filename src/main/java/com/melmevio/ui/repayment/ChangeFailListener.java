/*
 * Click handler that dismisses the dialog and finishes AutoRepayProtocolActivity. It then posts an
 * AutoRepayEvent2 with status 4 carrying the activity's card number, bank name and code, province,
 * city, branch, mobile, user name and ID card number.
 */
package com.melmevio.ui.repayment;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.melmevio.event.AutoRepayEvent2;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

/**
 * 检查银行卡信息后去修改
 */
class ChangeFailListener implements View.OnClickListener
{

    ChangeFailListener(AutoRepayProtocolActivity activity, CommonDialog commonDialog)
    {
        this.activity = activity;
        this.commonDialog = commonDialog;
    }

    @Override
    public void onClick(View v)
    {
        EventTracker.trackEvent(activity, "开启（变更失败）-检查银行卡信息-去修改");
        commonDialog.dismiss();
        activity.finish();
        // finish() only schedules destruction, so the activity fields read below still hold their
        // values.
        AutoRepayEvent2 event = new AutoRepayEvent2();
        event.setStatus(4);
        event.setBankCardNo(activity.bankCardNo);
        event.setBankName(activity.bankName);
        event.setBankCode(activity.bankCode);
        event.setProvince(activity.province);
        event.setCity(activity.city);
        event.setBranchName(activity.branchName);
        event.setMobile(activity.mobile);
        event.setUserName(activity.userName);
        event.setIdCardNo(activity.idCardNo);
        EventBus.getDefault().post(event);
    }

    final AutoRepayProtocolActivity activity;
    final CommonDialog commonDialog;
}
