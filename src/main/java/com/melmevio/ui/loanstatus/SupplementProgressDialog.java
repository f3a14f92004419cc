package com.melmevio.ui.loanstatus;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.util.ToastUtil;

/**
 * 补件添加图片的方式：拍照（结果回到图片页的请求码1，之后进入上传页），或到上传页从相册选
 */
class SupplementProgressDialog extends BaseDialog {
    final SupplementPictureDetialActivity activity;
    final int count;

    SupplementProgressDialog(SupplementPictureDetialActivity activity, Context context, int count, String message) {
        super(context);
        this.activity = activity;
        this.count = count;
        setMessage(message);
    }

    @Override
    public void onAlbumClick() {
        dismiss();
        SuppleMentPictureUpLoadActivity.start(activity, activity.pictureType, activity.applyId, count - 1);
    }

    @Override
    public void onCameraClick() {
        dismiss();
        try {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showText(activity, "未找到可用的相机应用", ToastUtil.DURATION_SHORT);
        }
    }
}
