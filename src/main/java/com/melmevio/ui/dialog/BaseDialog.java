package com.melmevio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melmevio.R;

/**
 * 选择图片来源的对话框：提示文字（setMessage，未设置时隐藏）、拍照、从相册选择、取消。
 * 子类在onCameraClick、onAlbumClick中打开相机或相册。
 */
public class BaseDialog extends Dialog {
    private final TextView messageView;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pick_picture);
        messageView = (TextView) findViewById(R.id.pick_picture_message);
        findViewById(R.id.pick_picture_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCameraClick();
            }
        });
        findViewById(R.id.pick_picture_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAlbumClick();
            }
        });
        findViewById(R.id.pick_picture_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** 点“从相册选择” */
    public void onAlbumClick() {
        dismiss();
    }

    /** 点“拍照” */
    public void onCameraClick() {
        dismiss();
    }
}
