package com.melmevio.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;

/**
 * Page 1 of the three the housing-fund analysis (HPFAnalysisActivity) shows in turn while it works.
 */
public class AnalysisFirstView extends LinearLayout {

    public AnalysisFirstView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.hpf_analysis_fragment, this, true);
        ((ImageView) findViewById(R.id.hpf_analysis_image)).setImageResource(R.drawable.hpf_id_img_inside);
        ((TextView) findViewById(R.id.hpf_analysis_text)).setText("正在登录公积金中心，获取您的缴存信息");
    }
}
