/*
 * Text view that shows a single fee, or a range of two fees, in yuan with the decimal digits in a
 * smaller size. fee1 is parsed as a number and rounded to two decimals. fee2 is only handled as
 * text, so the two parts of a range are formatted in different ways. setFee is the single-value
 * case of setFeeRange.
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

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 费用显示控件
 *
 */
public class FeeResultTextView extends TextView {

	
	public FeeResultTextView(Context context) {
		super(context);
		applyDefaultStyle();
	}

	public FeeResultTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyDefaultStyle();
	}

	public FeeResultTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyDefaultStyle();
	}
	
	public void applyDefaultStyle() {
		this.setTextColor(getResources().getColor(2131165218));
		setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources()
				.getDimension(R.dimen.fee_result_text_size)); 
	}
	
	/**
	 * 显示单个费用：小数位为两位
	 * @param fee 单个费用的值
	 */
	public void setFee(String fee) {
		setFeeRange(fee, "");
	}
	
	/**
	 * 显示费用，fee2不为空时显示为费用范围，小数部分使用较小字号
	 */
	public void setFeeRange(String fee1, String fee2) {
		// A null or empty fee1 leaves the current text untouched.
		if (!TextUtils.isEmpty(fee1)) {
			String formatStr1 = "";
			try{
				// Non-numeric input is shown as given, without the unit. More than two decimals
				// are rounded half up to two.
				formatStr1 = new BigDecimal(fee1).setScale(2, RoundingMode.HALF_UP).toString();
			}catch(NumberFormatException e){
				this.setText(fee1);
				return;
			}
			SpannableString span = null;
			if(TextUtils.isEmpty(fee2)) {
				if(!formatStr1.contains(".")){
					formatStr1 += ".00";
				}
				String str1 = "";
				// Keeps two decimals. Example: "12.345" rounds to "12.35", which shows as "12.35元"
				// with "35" smaller.
				str1 = formatStr1.substring(0, formatStr1.indexOf(".") + 3);
				span = new SpannableString(str1 +"元");
				span.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(
						R.dimen.fee_result_unit_size)), str1.indexOf(".") + 1,
						str1.indexOf(".") + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else {
				if(!formatStr1.contains(".")){
					formatStr1 += ".00";
				}
				// fee2 is neither parsed nor scaled, only padded to two decimals, so "3.5" becomes
				// "3.50".
				String formatStr2 = fee2;
				if(!fee2.contains(".")) {
					formatStr2 += ".00";
				}
				// Pads to two decimals, but fee2 with more than two decimals is kept in full.
				while (formatStr2.length() < formatStr2.indexOf(".") + 3) {
					formatStr2 += "0";
				}
				// Example: "1" and "3.5" give "1.00-3.50元". The first span covers indices 2 to 4,
				// and the second starts at the "." found after the "-", at index 6, covering 7 to
				// 9.
				String str1 = formatStr1 + "-" + formatStr2 +"元";
				span = new SpannableString(str1);
				span.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(
						R.dimen.fee_result_unit_size)), str1.indexOf(".") + 1,
						str1.indexOf(".") + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				span.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(
						R.dimen.fee_result_unit_size)), str1.indexOf(".", str1.indexOf("-")) + 1,
						str1.indexOf(".", str1.indexOf("-")) + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			this.setText(span);
		}
	}

	
}
