package com.melmevio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melmevio.R;

/**
 * 下载新版本时的进度框：进度条、已下载/总大小文字和取消按钮。create 之后由调用方设置事件，再 show。
 */
public class ProgressDialog {
    public Dialog innerDialog;
    public ProgressBar progressBar;
    public TextView progressText;
    public Button cancelButton;

    public void create(Context context) {
        innerDialog = new Dialog(context);
        innerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        innerDialog.setContentView(R.layout.dialog_update);
        progressBar = (ProgressBar) innerDialog.findViewById(R.id.update_progress);
        progressText = (TextView) innerDialog.findViewById(R.id.update_progress_text);
        cancelButton = (Button) innerDialog.findViewById(R.id.update_cancel);
    }

    public void show() {
        innerDialog.show();
    }
}
