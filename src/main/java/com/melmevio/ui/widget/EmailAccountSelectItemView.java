/*
 * Shows one selectable account row made of a text label, a check image and an optional indicator.
 * The code constructor stores the text and the indicator flag, then builds the row. When the row
 * comes from XML, onFinishInflate rebuilds it with no text and the indicator hidden. Callers mark
 * the row with setChecked and read the label back with getText.
 */
package com.melmevio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;

public class EmailAccountSelectItemView extends LinearLayout {
    private Context context;
    private String text;
    private boolean showIndicator;
    private TextView titleView;
    private ImageView checkView;
    private View indicatorView;

    public EmailAccountSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public EmailAccountSelectItemView(Context context, String text, boolean showIndicator) {
        super(context);
        this.context = context;
        this.text = text;
        this.showIndicator = showIndicator;
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        removeAllViews();
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.email_acount_select_view, null);
        // Fills the parent's width and wraps its height.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleView = (TextView)view.findViewById(R.id.text);
        checkView = (ImageView)view.findViewById(R.id.check);
        indicatorView = view.findViewById(R.id.indicator);
        updateView();
    }

    private void updateView(){
        titleView.setText(text);
        // GONE rather than INVISIBLE, so a hidden indicator takes no space.
        indicatorView.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
    }

    public void setChecked(boolean checked) {
        // Only toggles the check image's selected state and leaves the row's own state untouched.
        // The row must be built before this is called.
        checkView.setSelected(checked);
    }

    public String getText() {
        return text;
    }
}
