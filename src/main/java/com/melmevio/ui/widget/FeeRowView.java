package com.melmevio.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a fee table: a credit level, its monthly payment and its total payment.
 */
public class FeeRowView extends LinearLayout {
    private TextView levelView;
    private TextView monthlyView;
    private TextView totalView;

    public FeeRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        levelView = addColumn(context);
        monthlyView = addColumn(context);
        totalView = addColumn(context);
    }

    private TextView addColumn(Context context) {
        TextView column = new TextView(context);
        column.setGravity(Gravity.CENTER);
        column.setPadding(0, 8, 0, 8);
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    public void setFeeInfo(String level, String monthlyPayment, String totalPayment) {
        levelView.setText(level);
        monthlyView.setText("月还" + monthlyPayment + "元");
        totalView.setText("共还" + totalPayment + "元");
    }
}
