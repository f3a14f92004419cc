package com.melmevio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ClearEditText with the auto-complete style: the clear button and track key come from
 * ClearEditText, the drop-down list from AutoCompleteTextView.
 */
public class AutoCompleteClearEditText extends ClearEditText {

    public AutoCompleteClearEditText(Context context) {
        this(context, null);
    }

    public AutoCompleteClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }
}
