package com.melmevio.ui.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.SubBankBean;

/**
 * 支行列表的一行：显示支行简称，搜索关键字标红。
 */
public class SubBankItemView extends TextView {
    private final SubBankBean subBankBean;

    public SubBankItemView(Context context, SubBankBean subBankBean, String keyword) {
        super(context);
        this.subBankBean = subBankBean;
        int padding = getResources().getDimensionPixelSize(R.dimen.sub_bank_item_padding);
        setPadding(padding, padding, padding, padding);
        String name = subBankBean.getSubBankShortName();
        if (TextUtils.isEmpty(keyword) || name == null) {
            setText(name);
        } else {
            setText(Html.fromHtml(name.replace(keyword, "<font color=\"#ff0000\">" + keyword + "</font>")));
        }
    }

    public SubBankBean getSubBankBean() {
        return subBankBean;
    }
}
