package com.melmevio.ui.adapter;

import android.app.Activity;
import android.os.Handler;

/**
 * 信用报告（类型8）的图片网格
 */
public class CreditReportAdapter extends MaterialAdapter {

    public CreditReportAdapter(Activity activity, Handler handler, boolean canAdd, boolean canDelete) {
        super(activity, handler, 8, canAdd, canDelete);
    }
}
