/*
 * Shows one row of a bank list: the bank's short name in a fixed-height row, with the first match
 * of a search keyword colored. It is built either in code from a SubBankInfo and a keyword, or
 * from XML. In the XML case onFinishInflate rebuilds the children and the text stays empty until
 * setBankInfo supplies data. setBankInfo needs the children built first, because updateText writes
 * to nameView.
 */
package com.melmevio.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.SubBankInfo;

public class BankItemView extends LinearLayout {
    private Context context;
    private SubBankInfo bankInfo;
    private String keyword;

    private TextView nameView;

    public BankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BankItemView(Context context, SubBankInfo bank, String keyword) {
        super(context);
        this.context = context;
        this.bankInfo = bank;
        this.keyword = keyword;
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        removeAllViews();
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.bank_item_view, null);
        // The row fills the parent's width, and its height comes from the bank_item_height
        // dimension, converted to whole pixels.
        addView(view, LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.bank_item_height));
        nameView = (TextView)view.findViewById(R.id.bank_name);
        if (bankInfo != null) {
            updateText();
        }
    }

    /**
     * Needs a non-null bankInfo.
     */
    private void updateText() {
        if (TextUtils.isEmpty(keyword)) {
            nameView.setText(bankInfo.getSubBankShortName());
        } else {
            // 高亮显示名称中匹配的关键字
            int start = bankInfo.getSubBankShortName().indexOf(keyword);
            // Requires that the keyword occurs in the name; indexOf gives its first occurrence.
            // For the name "ABCDE" and the keyword "CD", start is 2 and end is 4, so exactly "CD"
            // is colored.
            int end = start + keyword.length();
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(bankInfo.getSubBankShortName());
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the colored range. The
            // color is opaque red in ARGB.
            spBuilder.setSpan(new ForegroundColorSpan(0xFFFF0000), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(spBuilder);
        }
    }

    public void setBankInfo(SubBankInfo bankInfo) {
        this.bankInfo = bankInfo;
        updateText();
    }

    public SubBankInfo getBankInfo() {
        return bankInfo;
    }

}
