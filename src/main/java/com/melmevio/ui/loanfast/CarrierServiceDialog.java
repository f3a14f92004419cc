package com.melmevio.ui.loanfast;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.util.EventTracker;

/**
 * Bottom dialog listing carrier hotline and SMS options for getting a password back. carrierType
 * "1", "2" and "3" leave only the 10086, 10010 or 10000 row. Any other value leaves every row as
 * the layout defines it.
 */
class CarrierServiceDialog extends Dialog implements View.OnClickListener
{
    // 背景
    private View row10086;
    // 标题
    private TextView titleView;
    // 背景
    private View row10010;
    // 背景
    private View row10000;
    // 10086正文
    private TextView text10086;
    // 背景
    private View smsRow;
    // 10010正文
    private TextView text10010;
    // 10000正文
    private TextView text10000;
    // 短信正文
    private TextView smsText;
    // 短信内容
    private String smsContent = "";
    // 取消按钮
    private TextView closeButton;
    // 运营商
    private String carrierType = "";
    private Context context;

    /**
     * carrierType must not be null, because onCreate calls equals on it. A null or empty
     * smsContent only keeps the SMS row from being shown.
     */
    public CarrierServiceDialog(FastPhoneActivity activity, final Context context, final String carrierType,
            final String smsContent)
    {
        super(context);
        this.activity = activity;
        this.context = context;
        this.carrierType = carrierType;
        this.smsContent = smsContent;
    }

    final FastPhoneActivity activity;

    // 创建方法，获取view,绑定事件
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_other_carrier);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and gravity 80 is
        // Gravity.BOTTOM. The dialog therefore spans the full width at the bottom of the screen,
        // over a transparent window background.
        this.getWindow().setLayout(-1, -2);
        this.getWindow().setGravity(80);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.getWindow().setWindowAnimations(R.style.Animation_CustomDialog);
        this.titleView = ((TextView)this.findViewById(R.id.carrier_title_txt));
        this.text10086 = ((TextView)this.findViewById(R.id.carrier_10086_txt));
        this.text10010 = ((TextView)this.findViewById(R.id.carrier_10010_txt));
        this.text10000 = ((TextView)this.findViewById(R.id.carrier_10000_txt));
        this.smsText = ((TextView)this.findViewById(R.id.carrier_sms_txt));
        this.row10086 = this.findViewById(R.id.carrier_10086);
        this.row10010 = this.findViewById(R.id.carrier_10010);
        this.row10000 = this.findViewById(R.id.carrier_10000);
        this.smsRow = this.findViewById(R.id.carrier_sms);
        this.closeButton = (TextView)this.findViewById(R.id.carrier_close);
        this.closeButton.setOnClickListener(this);
        this.text10086.setOnClickListener(this);
        this.text10010.setOnClickListener(this);
        this.text10000.setOnClickListener(this);
        this.smsText.setOnClickListener(this);
        // Each branch shows one carrier's call option and hides the other two rows.
        if (this.carrierType.equals("1"))
        {
            this.titleView.setText("请使用以下方式找回密码");
            this.text10086.setText("拨打10086");
            // The SMS row is made visible only when the server sent SMS text; otherwise it keeps
            // its layout visibility.
            if (!TextUtils.isEmpty(this.smsContent))
            {
                // other_carrier_password_desc is a format string taking the SMS number as its only
                // argument.
                this.smsText.setText(String.format(this.activity.getString(R.string.other_carrier_password_desc), "10086"));
                this.smsRow.setVisibility(View.VISIBLE);
            }
            this.row10010.setVisibility(View.GONE);
            this.row10000.setVisibility(View.GONE);
        }
        else if (this.carrierType.equals("2"))
        {
            this.titleView.setText("请使用以下方式找回密码");
            this.text10010.setText("拨打10010");
            if (!TextUtils.isEmpty(this.smsContent))
            {
                this.smsText.setText(String.format(this.activity.getString(R.string.other_carrier_password_desc), "10010"));
                this.smsRow.setVisibility(View.VISIBLE);
            }
            this.row10086.setVisibility(View.GONE);
            this.row10000.setVisibility(View.GONE);
        }
        else if (this.carrierType.equals("3"))
        {
            this.titleView.setText("请使用以下方式找回密码");
            this.text10000.setText("拨打10000");
            if (!TextUtils.isEmpty(this.smsContent))
            {
                this.smsText.setText(String.format(this.activity.getString(R.string.other_carrier_password_desc), "10001"));
                this.smsRow.setVisibility(View.VISIBLE);
            }
            this.row10010.setVisibility(View.GONE);
            this.row10086.setVisibility(View.GONE);
        }
        // Tapping outside or pressing back both close the dialog.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    /**
     * Call rows use ACTION_CALL, which dials at once rather than opening the dialer, so the app
     * needs the CALL_PHONE permission.
     */
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.carrier_10086_txt:
        {
            EventTracker.trackEvent(this.activity.getBaseContext(), "拨打客服电话-10086");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:10086"));
            this.activity.startActivity(intent);
        }
            break;
        case R.id.carrier_10010_txt:
        {
            EventTracker.trackEvent(this.activity.getBaseContext(), "拨打客服电话-10010");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:10010"));
            this.activity.startActivity(intent);
        }
            break;
        case R.id.carrier_10000_txt:
        {
            EventTracker.trackEvent(this.activity.getBaseContext(), "拨打客服电话-10000");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:10000"));
            this.activity.startActivity(intent);
        }
            break;
        // Opens the SMS app with smsContent prefilled. For a carrierType other than "1", "2" or
        // "3" the tap does nothing.
        case R.id.carrier_sms_txt:
            if (this.carrierType.equals("1"))
            {
                EventTracker.trackEvent(this.activity.getBaseContext(), "给客服发送短信-10000");
                Uri smsToUri = Uri.parse("smsto:10086");
                Intent intent = new Intent("android.intent.action.SENDTO", smsToUri);
                intent.putExtra("sms_body", smsContent);
                activity.startActivity(intent);
            }
            else if (this.carrierType.equals("2"))
            {
                EventTracker.trackEvent(this.activity.getBaseContext(), "给客服发送短信-10010");
                Uri smsToUri = Uri.parse("smsto:10010");
                Intent intent = new Intent("android.intent.action.SENDTO", smsToUri);
                intent.putExtra("sms_body", smsContent);
                activity.startActivity(intent);
            }
            else if (this.carrierType.equals("3"))
            {
                EventTracker.trackEvent(this.activity.getBaseContext(), "给客服发送短信-10001");
                Uri smsToUri = Uri.parse("smsto:10001");
                Intent intent = new Intent("android.intent.action.SENDTO", smsToUri);
                intent.putExtra("sms_body", smsContent);
                activity.startActivity(intent);
            }
            break;
        case R.id.carrier_close:
            dismiss();
            break;
        default:
            break;
        }
    }
}
