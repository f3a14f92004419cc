package com.melmevio.ui.login;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 帐号输入框的邮箱补全列表：用输入内容“@”之前的部分拼上各个备选邮箱后缀，
 * 再由ArrayAdapter自带的过滤按已输入的内容筛选
 */
class AccountAutoCompleteAdapter extends ArrayAdapter<String> {
    final LoginActivity activity;

    AccountAutoCompleteAdapter(LoginActivity activity, Context context) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        this.activity = activity;
    }

    /**
     * 按新的输入内容重建备选列表，输入为空或以“@”开头时列表为空
     */
    void updateItems(String text) {
        clear();
        int index = text.indexOf("@");
        String name = index < 0 ? text : text.substring(0, index);
        if (name.length() > 0) {
            for (String suffix : activity.mailSuffixes) {
                add(name + suffix);
            }
        }
    }
}
