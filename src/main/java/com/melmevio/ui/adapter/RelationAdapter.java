package com.melmevio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.normalentry.BaseEntry;

import java.util.ArrayList;

/**
 * 字典选项列表(关系、学历、银行等)：每行显示一项的desc。setData换列表并刷新。
 */
public class RelationAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<BaseEntry> items;

    public RelationAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<BaseEntry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_relation, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.relation_name)).setText(items.get(position).getDesc());
        return convertView;
    }
}
