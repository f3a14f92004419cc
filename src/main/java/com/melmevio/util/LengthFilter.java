package com.melmevio.util;

import android.content.Context;
import android.text.InputFilter;

/**
 * 密码：最多输入16位。
 */
class LengthFilter extends InputFilter.LengthFilter {
    LengthFilter(Context context) {
        super(16);
    }
}
