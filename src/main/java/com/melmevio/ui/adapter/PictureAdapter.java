package com.melmevio.ui.adapter;

import android.app.Activity;
import android.os.Handler;

/**
 * 身份证反面（类型13）的图片网格；canAdd、canDelete决定有无添加格和删除按钮
 */
public class PictureAdapter extends MaterialAdapter {

    public PictureAdapter(Activity activity, Handler handler, boolean canAdd, boolean canDelete) {
        super(activity, handler, 13, canAdd, canDelete);
    }
}
