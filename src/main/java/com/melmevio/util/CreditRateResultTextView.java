/*
 * Text view that shows a rate with its percent sign drawn in a smaller size, styled the same way
 * by each constructor.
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
 * 授信利率的显示控件
 */
public class CreditRateResultTextView extends TextView {

	public CreditRateResultTextView(Context context) {
		super(context);
		applyDefaultStyle();
	}

	public CreditRateResultTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyDefaultStyle();
	}

	public CreditRateResultTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		applyDefaultStyle();
	}

	/**
	 * Sets the colour and a text size in raw pixels, from the dimension cast down to int.
	 */
	public void applyDefaultStyle() {
		this.setTextColor(getResources().getColor(2131165218));
		setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources()
				.getDimension(R.dimen.fee_result_text_size)); 
	}
	
	/**
	 * 显示利率，缺少%时补上，%使用较小字号
	 */
	public void setRateText(String rateText) {
		if (!TextUtils.isEmpty(rateText)) {
			SpannableString span = null;
			// A value that already contains "%" is kept as it is; otherwise one is added at the
			// end.
			if(rateText.contains("%")){
				span = new SpannableString(rateText);
			}else {
				span = new SpannableString(rateText + "%");
			}
			String spanText = span.toString();
			// Only the first "%" is resized. Example: "12.5" becomes "12.5%", and the span covers
			// index 4 to 5.
			span.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(
					R.dimen.fee_result_unit_size)), spanText.indexOf("%"),
					spanText.indexOf("%") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			this.setText(span);
		}
	
	}
}
