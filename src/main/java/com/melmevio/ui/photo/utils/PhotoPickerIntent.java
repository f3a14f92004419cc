package com.melmevio.ui.photo.utils;

import android.content.Context;
import android.content.Intent;

import com.melmevio.ui.photo.PhotoAlbumActivity;

/**
 * 打开相册选图页面（PhotoAlbumActivity）的Intent，记下打开它的页面
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoAlbumActivity.class);
        putExtra(PhotoAlbumActivity.EXTRA_CALLER, context.getClass().getName());
    }

    /** 图片类别（0身份证正面，13身份证背面，3银行流水，8信用报告）或选择方式 */
    public void setSelectMode(int selectMode) {
        putExtra(PhotoAlbumActivity.EXTRA_SELECT_MODE, selectMode);
    }

    /** 最多可选张数 */
    public void setMaxCount(int maxCount) {
        putExtra(PhotoAlbumActivity.EXTRA_MAX_COUNT, maxCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoAlbumActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    /** 媒体类型：3银行流水，4信用报告 */
    public void setMediaType(int mediaType) {
        putExtra(PhotoAlbumActivity.EXTRA_MEDIA_TYPE, mediaType);
    }

    public void setPreview(boolean preview) {
        putExtra(PhotoAlbumActivity.EXTRA_PREVIEW, preview);
    }

    /** false时每次只选一张，新选的替换旧的 */
    public void setMultiSelect(boolean multiSelect) {
        putExtra(PhotoAlbumActivity.EXTRA_MULTI_SELECT, multiSelect);
    }
}
