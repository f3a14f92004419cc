/*
 * One tab entry that shows an HPFMethodInfo's detail as its label and swaps between a selected and
 * an unselected look. The code constructor builds it with the method info. From XML,
 * onFinishInflate builds it with no info, so the label keeps the layout's text. setSelected
 * recolors the label and swaps the two marker views.
 */
package com.melmevio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.updateapp.HPFMethodInfo;

/**
 * HPF 方式选项卡中的一项。
 */
public class HPFTabMethodItem extends LinearLayout {
    private Context context;

    private TextView labelView;
    private View selectedView;
    private View unselectedView;

    private HPFMethodInfo methodInfo;

    public HPFTabMethodItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HPFTabMethodItem(Context context, HPFMethodInfo methodInfo) {
        super(context);
        this.context = context;
        this.methodInfo = methodInfo;
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.tab_hpf_method_item_view, null);
        addView(view);
        labelView = (TextView)view.findViewById(R.id.label);
        selectedView = view.findViewById(R.id.focus);
        unselectedView = view.findViewById(R.id.losefocus);
        // Does nothing when methodInfo is null.
        updateText();
    }

    private void updateText() {
        if (methodInfo != null) {
            labelView.setText(methodInfo.getDetail());
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            labelView.setTextColor(getResources().getColor(R.color.color_0079d1));
            selectedView.setVisibility(View.VISIBLE);
            unselectedView.setVisibility(View.INVISIBLE);
        } else {
            labelView.setTextColor(getResources().getColor(R.color.color_95a4b7));
            selectedView.setVisibility(View.INVISIBLE);
            unselectedView.setVisibility(View.VISIBLE);
        }
    }
}
