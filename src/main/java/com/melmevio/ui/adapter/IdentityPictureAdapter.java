package com.melmevio.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melmevio.entity.PictureInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 身份证正面（类型0）的图片网格；本地还没有文件的图片由ImageLoader按地址显示
 */
public class IdentityPictureAdapter extends MaterialAdapter {
    private final ImageLoader imageLoader;

    public IdentityPictureAdapter(Activity activity, Handler handler, ImageLoader imageLoader) {
        super(activity, handler, 0, true, true);
        this.imageLoader = imageLoader;
    }

    @Override
    protected void showPicture(ImageView image, PictureInfo info) {
        if ((info.getFilePath() == null || !new File(info.getFilePath()).exists()) && !TextUtils.isEmpty(info.getUrl())) {
            imageLoader.displayImage(info.getUrl(), image);
        } else {
            super.showPicture(image, info);
        }
    }
}
