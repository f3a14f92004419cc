/*
 * Row built from the credit_item layout that shows an item name, a status label on a background, a
 * status icon and a portrait icon. The two-argument constructor reads its settings from XML, and
 * initView applies them when it runs from onFinishInflate. setStatus and setEnabled use the child
 * views, so they work only after that has happened.
 */
package com.melmevio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;

public class CreditReportValidItemView extends LinearLayout{

    private TextView statusText;
    private TextView nameText;
    private ImageView statusIcon;
    private ImageView iconView;

    private Context context;
    private String itemName;
    private int    status;
    private int    iconStyle = 1;
    private boolean enabledFlag = true;

    public CreditReportValidItemView(Context context) {
        super(context);
        this.context = context;
    }

    public CreditReportValidItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // QualificationItemView attributes are read by index: 0 is the name, 1 the status (default
        // 1), 3 the icon style (default 1) and 2 the enabled flag (default true).
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.QualificationItemView);
        itemName = t.getString(0);
        status = t.getInt(1,1);
        iconStyle = t.getInt(3,1);
        enabledFlag = t.getBoolean(2, true);
        t.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        // Drops any children declared in XML, so only the inflated row remains.
        this.removeAllViews();
        View v = LayoutInflater.from(context).inflate(R.layout.credit_item,null);
        addView(v);
        statusText = (TextView) v.findViewById(R.id.tv_qualification_status);
        nameText = (TextView) v.findViewById(R.id.tv_qualification_name);
        statusIcon = (ImageView) v.findViewById(R.id.iv_qualification_status);
        iconView = (ImageView) v.findViewById(R.id.iv_qualification_portrait);

        nameText.setText(itemName);
        setStatus(status);
        setEnabled(enabledFlag);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        enabledFlag = enabled;
        this.setClickable(enabled);
        iconView.setEnabled(enabled);
        nameText.setEnabled(enabled);
        statusText.setEnabled(enabled);
        statusIcon.setEnabled(enabled);
        // INVISIBLE rather than GONE keeps the label's space, so the row doesn't shift when it is
        // disabled.
        statusText.setVisibility(enabled?VISIBLE:INVISIBLE);
    }

    public void setStatus(int status){
        // Only 1 and 3 have their own cases; any other value shows the not-passed label. The
        // status icon is refreshed only for status 1.
        switch (status) {
            case 1:
                statusText.setText("未提交");
                statusText.setBackgroundResource(2130837666);
                updateStatusIcon();
                break;
            case 3:
                statusText.setText("已提交");
                statusText.setBackgroundResource(2130837665);
                break;
            default:
                statusText.setText("未通过");
                statusText.setBackgroundResource(2130837664);
        }
    }

    private void updateStatusIcon() {
        // iconStyle 2 and 3 pick their own images; any other value, including the default 1, uses
        // the right-arrow image.
        switch (iconStyle) {
            case 2:
                statusIcon.setImageResource(R.drawable.camera_green_arrow);
                break;
            case 3:
                statusIcon.setImageResource(R.drawable.camera);
                break;
            default:
                statusIcon.setImageResource(R.drawable.camera_arrow_right);
        }
    }
}
