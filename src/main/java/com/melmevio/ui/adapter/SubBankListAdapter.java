package com.melmevio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melmevio.entity.SubBankBean;
import com.melmevio.ui.widget.SubBankItemView;

import java.util.List;

/**
 * 支行列表：每行一个SubBankItemView，keyword为搜索关键字(标红)。
 */
public class SubBankListAdapter extends BaseAdapter {
    private final Context context;
    private final List<SubBankBean> list;
    private final String keyword;

    public SubBankListAdapter(Context context, List<SubBankBean> list, String keyword) {
        this.context = context;
        this.list = list;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return new SubBankItemView(context, list.get(position), keyword);
    }
}
