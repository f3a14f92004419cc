package com.melmevio.ui.applynormal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.melmevio.R;

/**
 * 选项列表对话框：标题(bank_title)和列表(bank_listview)，由调用方在show之后填入标题、适配器和点击事件。
 */
public class BankListDialog extends Dialog {

    public BankListDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bank_list);
    }
}
