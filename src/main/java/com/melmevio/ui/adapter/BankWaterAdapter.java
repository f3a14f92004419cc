package com.melmevio.ui.adapter;

import android.app.Activity;
import android.os.Handler;

/**
 * 银行流水（类型3）的图片网格
 */
public class BankWaterAdapter extends MaterialAdapter {

    public BankWaterAdapter(Activity activity, Handler handler) {
        super(activity, handler, 3, true, true);
    }
}
