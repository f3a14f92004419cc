package com.melmevio.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;

/**
 * Page 3 of the three the housing-fund analysis (HPFAnalysisActivity) shows in turn while it works.
 */
public class AnalysisThirdView extends LinearLayout {

    public AnalysisThirdView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.hpf_analysis_fragment, this, true);
        ((ImageView) findViewById(R.id.hpf_analysis_image)).setImageResource(R.drawable.hpf_report_img_inside);
        ((TextView) findViewById(R.id.hpf_analysis_text)).setText("正在为您预估借款额度");
    }
}
