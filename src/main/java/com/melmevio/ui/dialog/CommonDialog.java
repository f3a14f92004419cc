package com.melmevio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.R;

/**
 * 通用提示框：标题、副标题、正文和底部按钮。show 之后由调用方填写文字、设置按钮事件。
 * 默认只显示右侧（确认）按钮；调用 getLeftButton 后左侧按钮才显示，成为两个按钮的对话框。
 * 标题和副标题未填写时在显示时隐藏。
 */
public class CommonDialog {
    private Dialog dialog;
    public TextView titleView;
    public TextView subtitleView;
    public TextView messageText;
    private Button leftButton;
    private Button confirmButton;

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    /**
     * 创建并显示对话框，context 须为 Activity
     */
    public void show(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_self_title);
        titleView = (TextView) dialog.findViewById(R.id.dialog_title);
        subtitleView = (TextView) dialog.findViewById(R.id.dialog_subtitle);
        messageText = (TextView) dialog.findViewById(R.id.dialog_message);
        leftButton = (Button) dialog.findViewById(R.id.dialog_left_button);
        confirmButton = (Button) dialog.findViewById(R.id.dialog_right_button);
        // 显示事件在调用方填完文字之后才分发
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? View.GONE : View.VISIBLE);
                subtitleView.setVisibility(TextUtils.isEmpty(subtitleView.getText()) ? View.GONE : View.VISIBLE);
            }
        });
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * 右侧按钮；只有一个按钮时就是这一个
     */
    public Button getConfirmButton() {
        return confirmButton;
    }

    /**
     * 左侧按钮，取用即显示
     */
    public Button getLeftButton() {
        leftButton.setVisibility(View.VISIBLE);
        return leftButton;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
