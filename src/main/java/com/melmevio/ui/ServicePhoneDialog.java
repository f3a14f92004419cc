package com.melmevio.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.util.AppUtils;

/**
 * 客服电话对话框：显示客服号码，拨打时打开拨号界面
 */
public class ServicePhoneDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;

    public ServicePhoneDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.service_phone_dialog);
        ((TextView) findViewById(R.id.service_phone_number)).setText(AppUtils.getServicePhone());
        findViewById(R.id.service_phone_call).setOnClickListener(this);
        findViewById(R.id.service_phone_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.service_phone_call) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppUtils.getServicePhone())));
        }
    }
}
