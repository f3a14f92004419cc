package com.melmevio.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;

/**
 * Page 2 of the three the housing-fund analysis (HPFAnalysisActivity) shows in turn while it works.
 */
public class AnalysisSecondView extends LinearLayout {

    public AnalysisSecondView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.hpf_analysis_fragment, this, true);
        ((ImageView) findViewById(R.id.hpf_analysis_image)).setImageResource(R.drawable.hpf_phone_img_inside);
        ((TextView) findViewById(R.id.hpf_analysis_text)).setText("正在分析您的公积金缴存记录");
    }
}
