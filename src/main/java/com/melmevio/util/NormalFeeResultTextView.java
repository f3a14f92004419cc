/*
 * Text view that shows a single fee, or a fee range, in yuan with the decimal digits in a smaller
 * size. Unlike the fee view that parses numbers, both values are used as text: they are padded to
 * two decimals and are never parsed or rounded.
 */
package com.melmevio.util;

import com.melmevio.R;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 普通费用显示控件
 */
public class NormalFeeResultTextView extends TextView {

    public NormalFeeResultTextView(Context context) {
        super(context);
        applyDefaultStyle();
    }

    public NormalFeeResultTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultStyle();
    }

    public NormalFeeResultTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyDefaultStyle();
    }

    public void applyDefaultStyle() {
        // Colour and size are set in the same way as the other fee views, but with this class's
        // own colour resource.
        this.setTextColor(getResources().getColor(2131165222));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources()
                .getDimension(R.dimen.fee_result_text_size));
    }

    /**
     * 显示单个费用：小数位为两位
     *
     * @param fee 单个费用的值
     */
    public void setFee(String fee) {
        // An empty fee2 selects the single-value branch.
        setFeeRange(fee, "");
    }

    /**
     * 显示费用，fee2不为空时显示为费用范围，小数部分使用较小字号
     */
    public void setFeeRange(String fee1, String fee2) {
        // A null or empty fee1 leaves the current text untouched.
        if (!TextUtils.isEmpty(fee1)) {
            SpannableString span = null;
            if (TextUtils.isEmpty(fee2)) {
                String formatStr1 = fee1;
                if (!formatStr1.contains(".")) {
                    formatStr1 += ".00";
                }
                // 小数不足两位时补0
                while (formatStr1.length() < formatStr1.indexOf(".") + 3) {
                    formatStr1 += "0";
                }
                // Cuts extra decimals rather than rounding. Example: "8.567" becomes "8.56元", and
                // "8" becomes "8.00元".
                String str1 = formatStr1.substring(0, formatStr1.indexOf(".") + 3);
                span = new SpannableString(str1 + "元");
                span.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(
                        R.dimen.fee_result_unit_size)), str1.indexOf(".") + 1,
                        str1.indexOf(".") + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // The range branch pads both values to two decimals. "1.5" with "2.5" gives
                // "1.50-2.50元", so the spans cover "50" and "50".
                String formatStr1 = fee1;
                if (!formatStr1.contains(".")) {
                    formatStr1 += ".00";
                }
                while (formatStr1.length() < formatStr1.indexOf(".") + 3) {
                    formatStr1 += "0";
                }
                String formatStr2 = fee2;
                if (!fee2.contains(".")) {
                    formatStr2 += ".00";
                }
                while (formatStr2.length() < formatStr2.indexOf(".") + 3) {
                    formatStr2 += "0";
                }
                String str1 = formatStr1 + "-" + formatStr2 + "元";
                span = new SpannableString(str1);
                span.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(
                        R.dimen.fee_result_unit_size)), str1.indexOf(".") + 1,
                        str1.indexOf(".") + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search for "." starts at the "-", so it finds fee2's point. In this branch
                // nothing is cut, so "1.234" with "2" gives "1.234-2.00元", and only "23" of fee1
                // is made smaller.
                span.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(
                        R.dimen.fee_result_unit_size)), str1.indexOf(".", str1.indexOf("-")) + 1,
                        str1.indexOf(".", str1.indexOf("-")) + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.setText(span);
        }
    }


}
